/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a player joins the server. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player player) {
		super(player);
	}
}
