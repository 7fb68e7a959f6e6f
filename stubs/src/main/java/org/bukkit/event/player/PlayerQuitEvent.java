/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a player leaves the server. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	public PlayerQuitEvent(Player player) {
		super(player);
	}
}
