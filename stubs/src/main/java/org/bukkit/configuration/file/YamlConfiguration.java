// Stand-in of the Bukkit API: a YAML file as nested maps through SnakeYAML, with only the members EventsPlus calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {
	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file.getPath());
		} catch (IOException | InvalidConfigurationException e) {
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	public void load(String path) throws IOException, InvalidConfigurationException {
		try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
			Object loaded = new Yaml().load(reader);
			if (loaded != null && !(loaded instanceof Map)) {
				throw new InvalidConfigurationException(path + " is not a YAML mapping");
			}
			values = loaded == null ? new LinkedHashMap<>() : (Map<String, Object>) loaded;
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
	}

	public void save(String path) throws IOException {
		save(new File(path));
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			defaults.forEach((path, value) -> {
				if (find(path) == null) {
					set(path, value);
				}
			});
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit's save first creates missing parent folders. Here a missing folder makes
		// FileOutputStream throw FileNotFoundException.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(dumper).dump(values, writer);
		}
	}

	/** Nests maps along the dotted path; null removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	private Object find(String path) {
		Object node = values;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	/** The value of that type at path, else the default of that type, else null. */
	private Object get(String path, Class<?> type) {
		Object value = find(path);
		if (!type.isInstance(value)) {
			value = defaults.get(path);
		}
		return type.isInstance(value) ? value : null;
	}

	public String getString(String path) {
		// Bukkit's getString turns any non-null value into text with toString. Here a number or
		// boolean at the path gives null.
		return (String) get(path, String.class);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path, Boolean.class));
	}

	public int getInt(String path) {
		Number value = (Number) get(path, Number.class);
		return value == null ? 0 : value.intValue();
	}

	public double getDouble(String path) {
		Number value = (Number) get(path, Number.class);
		return value == null ? 0 : value.doubleValue();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public Options options() {
		return options;
	}

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
