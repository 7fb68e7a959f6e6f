/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): the colours and formats a text can carry, each written as § and a code. */
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GRAY('7'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l'), ITALIC('o'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static ChatColor getByChar(char code) {
		for (ChatColor color : values()) {
			if (color.code == code) return color;
		}
		return null;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
