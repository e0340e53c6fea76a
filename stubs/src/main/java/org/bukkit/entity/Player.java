// Stand-in of the Bukkit API: only the members EventsPlus calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	Location getLocation();

	boolean teleport(Location location);

	Player getPlayer();
}
