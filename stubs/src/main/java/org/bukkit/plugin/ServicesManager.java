// Stand-in of the Bukkit API: only the members EventsPlus calls.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
