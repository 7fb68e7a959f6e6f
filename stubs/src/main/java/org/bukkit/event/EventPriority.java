/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): the order in which handlers get an event, first to last. */
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGH
}
