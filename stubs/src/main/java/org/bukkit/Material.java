// Stand-in of the Bukkit API: the sign blocks EventsPlus checks for.
package org.bukkit;

public enum Material {
	WALL_SIGN, SIGN_POST
}
