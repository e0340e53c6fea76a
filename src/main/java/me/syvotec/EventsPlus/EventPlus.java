package me.syvotec.EventsPlus;

import java.io.Serializable;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The fixed serialVersionUID keeps previously serialized objects readable; changing it makes them
 * fail to deserialize.
 */
public class EventPlus implements Serializable{
private static final long serialVersionUID = -431313822732453150L;
public double x;
public double y;
public double z;
public String world; 
public String creator = "";
public String error = "";
public Boolean Checkpointevent = true; // do we need checkpoints on this event
public Boolean candie = true; // can player lose event by die?
public Boolean onlyonestart = false; //can be ended only once
public Boolean onlyonewinner = false; //only first one gets the profit
public String winner = ""; //Player who has won (not to have to ask player database)
public Boolean won = false; // if we have winner who won it.

public void Create(Player player, String name) {
	player.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE + "] Event created! You still need to protect event are to disable block building/breaking. Also be sure you HAVE all 4 CHECKPOINTS and Start and End sign!");
}
}
