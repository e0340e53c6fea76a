// Stand-in of the Bukkit API: only the members EventsPlus calls, and getWorld behind Bukkit.getWorld.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {
	String getVersion();

	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	World getWorld(String name);

	void broadcastMessage(String message);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	CommandSender getConsoleSender();
}
