// Stand-in of the Bukkit API: the colours EventsPlus uses, each joined into a string as the section sign and its code.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), WHITE('f'), RED('c'), GOLD('6'), YELLOW('e'), AQUA('b'), DARK_AQUA('3');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
