package me.syvotec.EventsPlus;

import java.io.Serializable;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * The fixed serialVersionUID keeps previously serialized objects readable; changing it makes them
 * fail to deserialize.
 */
public class EventPlus2 implements Serializable{
private static final long serialVersionUID = -431313822732453150L;

//main location
public double x,y,z=0;
public float pitch;
public String world = ""; 

//creator of the event
public String creator = "";


//if error occured
public String error = "";

public Boolean Checkpointevent = true; // do we need checkpoints on this event
public Boolean candie = true; // can player lose event by die?
public Boolean onlyonestart = false; //can be ended only once
public Boolean onlyonewinner = false; //only first one gets the profit
public Boolean onetry = false; // if true, people cant start same event before they finished first
public Boolean checkpointasdeadpoint = false; //if players come to checkpoint, he can die at checkpoint
/**
 * The default of 4 matches the four checkpoints the creation message tells the creator to place.
 */
public int needecheckpoints = 4;
public int cost = 0;
public Boolean setplayingtofalseondeath = false;


public String winner = ""; //Player who has won (not to have to ask player database)

public Boolean won = false; // if we have winner who won it.

	public void Create(Player player, String name) {
	player.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE + "] Event created! You still need to protect event are to disable block building/breaking. Also be sure you HAVE all 4 CHECKPOINTS and Start and End sign!");

	}
	
	/**
	 * Returns null when no world with this name is loaded, so callers must check before use.
	 */
	public Location getLocation(){
		World w = Bukkit.getWorld(this.world);
		if(w==null){return null;}//world not loaded
		
		Location toRet = new Location(w, x, y, z);
		return toRet;
		
	}
}
