// Stand-in of the Bukkit API: only the members EventsPlus calls.
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();
}
