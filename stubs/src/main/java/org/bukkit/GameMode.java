/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): the game modes a player can be in. */
package org.bukkit;

public enum GameMode {
	SURVIVAL, ADVENTURE
}
