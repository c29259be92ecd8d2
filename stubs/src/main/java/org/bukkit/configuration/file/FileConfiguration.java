package org.bukkit.configuration.file;

import java.util.Map;

/** Stand-in for Bukkit's FileConfiguration: values by dotted path, else from the defaults. */
public class FileConfiguration {
	private final Map<?, ?> values;
	private FileConfiguration defaults;

	FileConfiguration(Map<?, ?> values) { this.values = values; }

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

	public FileConfiguration options() { return this; }

	/** Nothing to copy here: get() reads the defaults through, and the stand-in never saves a configuration. */
	public FileConfiguration copyDefaults(boolean value) { return this; }
}
