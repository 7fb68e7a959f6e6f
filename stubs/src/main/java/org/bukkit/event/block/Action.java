/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): what a player did to a block. */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
