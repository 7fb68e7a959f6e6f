/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a command that a plug-in is handed; PVPBATTLES reads nothing from it. */
package org.bukkit.command;

public class Command {
}
