// Stand-in of the Bukkit API: thrown by YamlConfiguration.load for a file that is not YAML.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message) {
		super(message);
	}
}
