/*
 * Main Bukkit plugin class for managing events. On enable it starts an in-memory session log,
 * registers a player listener, builds the path helper, loads config.yml and looks up a Vault
 * economy provider; on disable it saves the config and writes the session log into the data
 * folder. The /events command branches on its first argument into join, create, random, flags,
 * set, info, remove and removeprofile, and refuses create, set, remove and removeprofile to
 * non-ops. Event data lives in files whose paths come from pathh, is read and written through epl,
 * and fileh checks existence, creates directories and deletes. Before deleting, creating an event
 * directory or rewriting an event's settings, the handlers check that the path built from the
 * arguments resolves inside the canonical data folder.
 */
package me.syvotec.EventsPlus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class EventsPlus extends JavaPlugin
{
	
	/**
	 * Shared server logger; every line is prefixed by _Log rather than by the logger name.
	 */
	Logger log = Logger.getLogger("Minecraft");

	/**
	 * Session log built up in memory for the whole run and written to eventspluslog.log by
	 * onDisable; it only grows, so every _Log line and every muted debug line stays until
	 * shutdown.
	 */
	String selflog = "";
	
	/**
	 * Sends the line to the console and appends the same prefixed text plus a newline to selflog,
	 * so console output and the saved log match.
	 */
	public void _Log(String text)
	{
		log.info("[EventsPlus] " + text);
		selflog += "[EventsPlus] "+text+"\n";
	}
	
	/**
	 * Assigned in onEnable and null before it; config loading, the log file path and
	 * isInsideDataFolder all depend on it.
	 */
	public File datafolder;
	
	DataHelper fileh = new DataHelper();
	EventPlusLoader epl = new EventPlusLoader();
	PathHelper pathh;
	public EPConfig Configuration = new EPConfig();
	
	/**
	 * Joins each plugin as name[version] followed by ", ", keeping the trailing separator; two
	 * plugins give "A[1.0], B[2.1], " and an empty array gives "".
	 */
	public String ProcessPluginArray(Plugin[] array)
	{
		String out = "";
		for(int curr=0; curr != array.length;curr++)
		{
			out += array[curr].getDescription().getName() + "[" +  array[curr].getDescription().getVersion() + "], ";
		}
		return out;
	}
	
	@Override
	public void onDisable()
	{
		_Log("Disabling plugin");
		_Log("Saving config...");
		// Config is saved first, so a failure while opening the log file cannot skip it.
		this.SaveConfig();
	
		PrintWriter out = null;
		_Log("Saving logs..");
		try 
		{
			// FileWriter without the append flag truncates, so each shutdown replaces the previous
			// session's log file.
			out = new PrintWriter(new FileWriter(datafolder.getAbsolutePath()+"/eventspluslog.log"));
			_Log("Logs are saved in: " + datafolder.getAbsolutePath()+"/eventspluslog.log");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			log.severe(e.getMessage());
			_Log("error saving logs! check message above this!");
		}		
		// The end marker is added after the save message, so both land in the file; nothing is
		// written if the writer could not be opened.
		selflog += "---------------------------END OF SESSION (SERVER STOP)--------------------------";
		if(out != null)
		{
			out.write(selflog);
			out.close();
		}
		_Log("Plugin disabled!");
	}@Override
	
	public void onEnable()
	{
		// Header lines go in before the first _Log call so the saved session log opens with date,
		// server version and plugin list.
		selflog += "---------------------------SESSION START (SELFLOG)--------------------------" + "\n";
		selflog += "Date & Time: "+Calendar.getInstance().getTime().toString()+"\n";
		selflog += "Bukkit version: "+this.getServer().getVersion()+"\n";
		selflog += "EP version: "+getServer().getPluginManager().getPlugin("EventsPlus").getDescription().getVersion()+"\n";
		selflog += "Plugins: "+ProcessPluginArray(getServer().getPluginManager().getPlugins())+"\n";
		selflog += "----------------------------------------------------------------------------"+"\n";
		_Log("EventsPlus by Alex Hollis!");
		_Log("Plugin enabled!");
		new EventsPlusPlayerLogger(this);
		_Log("Events were registered!");
		// datafolder and pathh must be set before LoadConfig below, which builds the config path
		// from datafolder.
		datafolder = getDataFolder();
		pathh = new PathHelper(datafolder);
		_Log("[PATHHELPER] object created!");
		
		//test pathhelper
		_Log("[PATHHELPER] GetPath returning: "+pathh.GetPath("(event_name)"));
		_Log("[PATHHELPER] GetPathDir returning: "+pathh.GetPathDir("(event_name)"));
		_Log("[PATHHELPER] GetPLayedEventPath returning: "+pathh.GetPlayedEventPath("(event_name)", "(player_name)"));
		//test ended
		
		//load configuration
		LoadConfig();
		
		//vault
        if (!setupEconomy() ) 
        {
            // The return only leaves onEnable early; nothing follows it, and econ stays null.
            _Log("[ERROR] Vault not found! Moeny rewards will not be given!");
            return;
        }
	}
	
	public Economy econ = null;
	
    /**
     * Returns true only when the Vault plugin is present, an Economy service is registered and
     * that registration yields a provider; econ is set in that case.
     */
    private boolean setupEconomy()
    {
        if (getServer().getPluginManager().getPlugin("Vault") == null) 
        {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) 
        {
            return false;
        }
        econ = rsp.getProvider();
        if(econ == null)
        {
        	return false;
        }
        return true;
    }
	
    /**
     * Returns false only for commands other than "events"; every events subcommand, valid or not,
     * returns true so Bukkit does not print the usage text.
     */
    public boolean onCommand(CommandSender sender,Command cmd,String commandLabel, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("events"))
		{
			if (args.length == 0) 
			{
				sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] Invalid command!");
				SendHelp(sender);
				return true;
			}
			
			// With a single argument args[1] throws ArrayIndexOutOfBoundsException; the empty
			// catch drops it so the debug trace never blocks the command.
			try
			{
				debug("onCommand>> 0:" + args[0].toString() + " 1: " +args[1].toString());
			}
			catch(Exception ea){}
			
			if(args[0].equalsIgnoreCase("join"))
			{
				if(args.length == 2)
				{
					Command_Join(sender,args[1].toString());
				}
				else
				{
					sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] You must specify event name!");
				}
				return true;
			}
			
			// The op check comes after join, so join, random, flags and info remain open to every
			// sender.
			if(!sender.isOp() && (args[0].equalsIgnoreCase("create") || args[0].equalsIgnoreCase("set") || args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("removeprofile")))
			{
				sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] You don't have rights to use this command!");
				return true;
			}
			
			if(args[0].equalsIgnoreCase("create"))
			{
				if(args.length == 2)
				{
					try
					{
						Command_Create(sender,args[1].toString());
					}
					catch (SecurityException e)
					{
						e.printStackTrace();
					}
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				else
				{
					sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] You must specify event name!");
				}
				return true;
			}
			
			if(args[0].equalsIgnoreCase("random"))
			{
				sender.sendMessage("[" + ChatColor.GOLD + "EventsPlus" + ChatColor.WHITE +"] Joining random event...");
				debug("Random event - JOIN <from /events random>: " + fileh.GetRandomFile(pathh.GetEventsFolder()));
				// The random file name has ".yml" removed and is trimmed to give the event name,
				// e.g. "parkour.yml" becomes "parkour", which then takes the normal join path.
				Command_Join(sender, fileh.GetRandomFile(pathh.GetEventsFolder()).replace(".yml", "").trim());
				return true;
			}
	
			if(args[0].equalsIgnoreCase("flags"))
			{
				if(args.length >= 2)
				{
					Command_EventFlags(sender,args[1].toString());
				}
				else
				{
					sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] You must specify event name!");
				}
				return true;
			}
			
			if(args[0].equalsIgnoreCase("set"))
			{
				_Log("args.lenght = "+args.length);
				_Log("args[0] = "+args[0]);
				if(args.length > 1) _Log("args[1] = "+args[1]);
				if(args.length > 2) _Log("args[2] = "+args[2]);
				if(args.length > 3) _Log("args[3] = "+args[3]);
				// Needs exactly four arguments: set, event name, flag, value.
				if(args.length==4)
				{
					Command_EventSet(sender,args[1].toString(),args[2].toString(),args[3].toString());
				}
				else 
				{
					sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] Invalid syntax!");
					sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] You must type /events set <eventname> <flag> <value>!");
				}
				return true;
			}
			
			if(args[0].equalsIgnoreCase("info"))
			{
				sender.sendMessage("I'm sorry but this is still not completed.");				
				return true;
			}
			
			if(args[0].equalsIgnoreCase("remove"))
			{
				if(args.length == 2)
				{
					// The event directory is deleted first and the event file only after that;
					// success holds "true" when fileh.Delete reports success, otherwise an error
					// text that is logged below.
					String eventDir = pathh.GetPathDir(args[1].toString());
					String success = isInsideDataFolder(eventDir) ? fileh.Delete(eventDir) : "Path is outside of the plugin data folder: " + eventDir;
					String eventFile = pathh.GetPath(args[1].toString());
					if(success == "true")
					{
						success = isInsideDataFolder(eventFile) ? fileh.Delete(eventFile) : "Path is outside of the plugin data folder: " + eventFile;
					}
					if(success == "true")
					{
						sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] Event "+args[1]+" was removed!");
					}
					else
					{
						sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] Error while removing event "+args[1]+"!");
						_Log(success);
					}
				}
				else 
				{
					sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] You must specify event name!");
				}
				return true;
			}
			
			if(args[0].equalsIgnoreCase("removeprofile"))
			{
				if(args.length == 3)
				{
					// The profile path is built from the event name and the player name, and only
					// that one file is deleted.
					String profilePath = pathh.GetPlayedEventPath(args[1].toString(), args[2].toString());
					String success = isInsideDataFolder(profilePath) ? fileh.Delete(profilePath) : "Path is outside of the plugin data folder: " + profilePath;
					if(success == "true")
					{
						sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"] Player "+args[2]+" was removed from event " + args[1] + "!");
					}
					else
					{
						sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] Error while removing player "+args[2]+ " from event " + args[1] + "!");
						_Log(success);
					}
				}
				else 
				{
					sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] You must specify player and event name!");
				}
				return true;
			}
			
			else
			{
				sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] Invalid command!");
				SendHelp(sender);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Canonical paths resolve ".." and symbolic links before comparing, e.g. base /srv/EventsPlus
	 * with "../other" resolves to /srv/other and is rejected. Requiring base plus a separator
	 * rejects the data folder itself and siblings such as /srv/EventsPlus2; an IOException while
	 * resolving also yields false.
	 */
	private boolean isInsideDataFolder(String path)
	{
		try
		{
			String base = datafolder.getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}
	
	public void SendHelp(CommandSender sender)
	{
		sender.sendMessage(ChatColor.GREEN+"EventsPlus"+ChatColor.YELLOW+" - a managment solution for your events");
		sender.sendMessage(ChatColor.YELLOW+"------------------PLAYER COMMANDS--------------------");
		sender.sendMessage(ChatColor.AQUA+"/events join <name>"+ChatColor.WHITE+" - Teleports you to event start.");
		sender.sendMessage(ChatColor.AQUA+"/events flags <name>"+ChatColor.WHITE+" - Displays flags for specified event.");
		sender.sendMessage(ChatColor.AQUA+"/events random"+ChatColor.WHITE+" - List all events.");
		sender.sendMessage(ChatColor.YELLOW+"--------------------OP COMMANDS----------------------");
		sender.sendMessage(ChatColor.DARK_AQUA+"/events create <name>"+ChatColor.WHITE+" - Creates event with startyone, where you are standing.");
		sender.sendMessage(ChatColor.DARK_AQUA+"/events set <name> <flag> <value>"+ChatColor.WHITE+" - Sets specified flag.");
		
	}
	
	/**
	 * Creates the event directory first and stops unless fileh.CreateDirectory returns "success",
	 * any other value being the error text to log. It then records the sender's position as the
	 * start and saves the event with fixed default flags that are echoed back to the sender.
	 */
	private void Command_Create(CommandSender sender, String eventname) throws SecurityException, Exception 
	{
		debug("command_create: " + pathh.GetPathDir(eventname));
		String eventDir = pathh.GetPathDir(eventname);
		String success = isInsideDataFolder(eventDir) ? fileh.CreateDirectory(eventDir) : "Path is outside of the plugin data folder: " + eventDir;
		if(success!="success")
		{
			sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] Failed to create event direcotry!");
			_Log(" [ERROR]  Failed to create event direcotry! >> " + success);
			return;
		}
		
		Player player = (Player)sender;
		// Coordinates, world and pitch come from the sender's current location, which becomes the
		// point join teleports to.
		EventPlus2 event = new EventPlus2();
		event.creator = sender.getName();
		event.x = player.getLocation().getX();
		event.y = player.getLocation().getY();
		event.z = player.getLocation().getZ();
		event.world = player.getLocation().getWorld().getName();
		event.pitch = player.getLocation().getPitch();
		
		event.onlyonestart = false;
		event.onlyonewinner = false;
		event.onetry = false;
		event.setplayingtofalseondeath = true;
		event.Checkpointevent = true;
		event.needecheckpoints = 4;
		
		try 
		{
			// A false result from SaveEP is turned into an IOException so the same catch reports
			// it as a failed event file.
			if(!epl.SaveEP(pathh.GetPath(eventname),event))
			{
				throw new IOException("Could not save " + pathh.GetPath(eventname));
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] Failed to create event file!");
			return;
		}
		sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"] Event created! ");
		sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"] Flags: onlyonestart = false, onlyonewinner = false, onetry = false, usingcheckpoints = true, checkpointscount = 4 ");
		
	}
	
	/**
	 * Teleports only when the event file exists and loads; the loader marks a failed load by
	 * setting creator to "-ERRORCODE-" and putting the reason in event.error, which is logged
	 * instead of teleporting.
	 */
	private void Command_Join(CommandSender sender, String eventName)
	{
		debug("command_join: " + eventName);
		if(fileh.Exists(pathh.GetPath(eventName)))
		{
			EventPlus2 event = epl.loadObject(pathh.GetPath(eventName));
			if(event.creator == "-ERRORCODE-")
			{
				sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] Error during loading event, file is probably broken! Contact server admin!");
				_Log("[ERROR] " + event.error);
			}
			else 
			{
				((Player)sender).teleport(event.getLocation());
				sender.sendMessage("["+ ChatColor.GREEN + "EventsPlus"+ChatColor.WHITE +"] Teleporting you to event "+eventName+"!");
			}
		}
		else 
		{
			sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] This event does not exists!");
		}
	}
	
	private void Command_EventFlags(CommandSender sender, String eventname) 
	{
		// Loads the event and prints cost, checkpoint count, creator, the flags and the start
		// location, one message per line.
		EventPlus2 event = epl.loadObject(pathh.GetPath(eventname));
		
		sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"] Event details for event: " + eventname);
		sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"]"+ ChatColor.GOLD + "Join cost: "+event.cost + ChatColor.WHITE + " | " + ChatColor.GOLD +"Needed checkpoints: "+event.needecheckpoints);
		sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"]"+ ChatColor.GREEN + "Creator: " + ChatColor.WHITE + event.creator);
		sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"]"+ ChatColor.GREEN + "Checkpoints: "+ ChatColor.WHITE + event.Checkpointevent);
		sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"]"+ ChatColor.GREEN + "Onetry: "+ ChatColor.WHITE + event.onetry);
		sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"]"+ ChatColor.GREEN + "Only one start: " + ChatColor.WHITE + event.onlyonestart);
		sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"]"+ ChatColor.GREEN + "Only first winner: " + ChatColor.WHITE + event.onlyonewinner);
		sender.sendMessage("[" + ChatColor.GREEN + "EventsPlus" + ChatColor.WHITE +"]"+ ChatColor.GREEN + "Position: " + ChatColor.WHITE + event.getLocation());
	}
	
	/**
	 * Loads the event, changes at most one of three flags (chUsing, chCount, cost), then saves it
	 * back to the same path.
	 */
	private void Command_EventSet(CommandSender sender, String eventname, String flagname, String value) 
	{
		if(isInsideDataFolder(pathh.GetPath(eventname)) && fileh.Exists(pathh.GetPath(eventname)))
		{
			EventPlus2 event = epl.loadObject(pathh.GetPath(eventname));
			
			if(flagname.equalsIgnoreCase("chUsing"))
			{
				try
				{
					// parseBoolean gives false for anything but "true" in any case, so the check
					// below separates a real "false" from junk; "yes" parses to false, is not
					// "false", and is rejected.
					Boolean chusing = Boolean.parseBoolean(value);
					if(!chusing && !value.equalsIgnoreCase("false"))
					{
						throw new IllegalArgumentException(value);
					}
					event.Checkpointevent = chusing;
				}
				catch(Exception e)
				{
					sender.sendMessage("["+ChatColor.RED+"EventsPlus"+ChatColor.WHITE+"] You must enter valid boolean value (true/false)!");
				}
			}
			else if(flagname.equalsIgnoreCase("chCount"))
			{
				try
				{
					// NumberFormatException from a non-numeric value, e.g. "ten", is caught and
					// leaves the count unchanged.
					int chcount = Integer.parseInt(value);
					event.needecheckpoints = chcount;
				}
				catch(Exception e)
				{
					sender.sendMessage("["+ChatColor.RED+"EventsPlus"+ChatColor.WHITE+"] You must enter a numer!");
				}
			}
			else if(flagname.equalsIgnoreCase("cost"))
			{
				try
				{
					int cost = Integer.parseInt(value);
					event.cost = cost;
				}
				catch(Exception e)
				{
					sender.sendMessage("["+ChatColor.RED+"EventsPlus"+ChatColor.WHITE+"] You must enter a numer!");
				}
			}
			else 
			{
				sender.sendMessage("["+ChatColor.RED+"EventsPlus"+ChatColor.WHITE+"] Invalid flag!");
				sender.sendMessage("["+ChatColor.RED+"EventsPlus"+ChatColor.WHITE+"] Valid flags are: chUsing, chCount, cost");
			}
	
			// Runs after every branch, so a rejected value or unknown flag still rewrites the
			// event with the values just loaded.
			epl.SaveEP(pathh.GetPath(eventname),event);
		}
		else{sender.sendMessage("[" + ChatColor.RED + "EventsPlus" + ChatColor.WHITE +"] This event does not exists!");}
	}
	
	/**
	 * Load failures are only logged; loading continues, so missing keys fall back to the defaults
	 * added below.
	 */
	public void LoadConfig()
	{
		_Log("Trying to load configuration from config.yml");
		try 
		{
			this.getConfig().load(datafolder + "/config.yml");
			_Log("Configuration LOADED!");
		}
		catch (FileNotFoundException e) 
		{
			_Log("Condig file not found!");
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			_Log("Unhandled IOException >> "+e.getMessage());
		} 
		catch (InvalidConfigurationException e) 
		{
			e.printStackTrace();
			_Log("Configuration file is broken!");
		}
		
		//write default options

		this.getConfig().addDefault("economy_plugin", "iConomy");
		// Defaults are added after loading and are only used by the getters for keys the file
		// lacks.
		this.getConfig().addDefault("debug", false);
		this.getConfig().addDefault("broadcast_wins", true);
		
		// Values are copied into Configuration because debug and player_debug read the flag from
		// there, not from getConfig.
		Configuration.mainEcoplugin = this.getConfig().getString("economy_plugin");
		Configuration.debug = this.getConfig().getBoolean("debug");
		Configuration.broadcastwins = this.getConfig().getBoolean("broadcast_wins");
		
		if(this.getConfig().getBoolean("debug") == true)
		{
			_Log("Debug mode enabled! EP will spam everything into console :)");
		}
		
		// copyDefaults(true) followed by saveConfig writes any missing default keys into
		// config.yml, so the file is complete after the first run.
		this.getConfig().options().copyDefaults(true);
		
		this.saveConfig();
	}
	
	public void SaveConfig()
	{
		// Writes the current in-memory config to the same config.yml path that LoadConfig reads.
		_Log("Trying to save configuration from config.yml");
		

		try 
		{
			this.getConfig().save(datafolder + "/config.yml");
			_Log("Configuration SAVED!");
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			_Log("Unhandled IOException >> "+e.getMessage());
		}
	}
	
	/**
	 * With debug on, the line goes to the console, the session log and a broadcast to every online
	 * player; with it off, it goes only into selflog, so it still reaches the saved log.
	 */
	public void debug(String text)
	{
		if(Configuration.debug==true)
		{
				_Log(" [DEBUG] "+text);
				getServer().broadcastMessage("[EventsPlus] [Debug]" + text);
		}
		else
		{
			selflog += "[EventsPlus] [DEBUG] "+text+"\n";
		}
	}
	
	/**
	 * Sends only to the given player and only in debug mode; nothing is recorded when debug is
	 * off.
	 */
	public void player_debug(Player sender, String text)
	{
		if(Configuration.debug == true)
		{
			sender.sendMessage("["+ChatColor.YELLOW+"EventsPlus"+ChatColor.WHITE+"]"+" [DEBUG] "+text);
		}	
	}
}
