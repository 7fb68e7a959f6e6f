/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): the sounds a player can hear. */
package org.bukkit;

public enum Sound {
	EXPLODE, BREATH
}
