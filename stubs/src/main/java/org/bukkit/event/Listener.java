/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a class whose @EventHandler methods get events. */
package org.bukkit.event;

public interface Listener {
}
