// Stand-in of the Bukkit API: only the members EventsPlus calls.
package org.bukkit.block;

public interface Sign extends BlockState {
	String getLine(int index);
}
