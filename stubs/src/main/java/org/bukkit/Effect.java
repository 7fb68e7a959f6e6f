/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): the effects a world can play. */
package org.bukkit;

public enum Effect {
	STEP_SOUND
}
