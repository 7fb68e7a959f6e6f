/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a task that the server runs later. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	/** Runs the task once, the given number of ticks (20 a second) from now. */
	public void runTaskLater(Plugin plugin, long delay) {
		// Bukkit returns a BukkitTask and rejects scheduling one runnable twice; this does
		// neither.
		Bukkit.getServer().schedule(this, delay);
	}
}
