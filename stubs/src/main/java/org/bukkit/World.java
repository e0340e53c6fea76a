// Stand-in of the Bukkit API: only the members EventsPlus calls.
package org.bukkit;

public interface World {
	String getName();
}
