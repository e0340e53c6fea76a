// Stand-in of the Bukkit API: only the members EventsPlus calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin getPlugin(String name);

	Plugin[] getPlugins();

	void registerEvents(Listener listener, Plugin plugin);
}
