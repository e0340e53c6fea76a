// Stand-in of the Bukkit API: only the members EventsPlus calls.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();

	BlockState getState();
}
