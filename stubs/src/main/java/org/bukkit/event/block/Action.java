// Stand-in of the Bukkit API: the action EventsPlus checks for.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
