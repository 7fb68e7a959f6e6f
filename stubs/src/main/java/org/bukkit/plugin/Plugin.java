/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a loaded plug-in; PVPBATTLES only hands it on. */
package org.bukkit.plugin;

public interface Plugin {
}
