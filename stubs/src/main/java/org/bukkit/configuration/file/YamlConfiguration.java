package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration, read with SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	YamlConfiguration(Map<?, ?> values) { super(values); }

	/** A file that cannot be read gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration(new HashMap<String, Object>());
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		// Malformed YAML throws here; Bukkit's loadConfiguration logs it and returns an empty
		// configuration.
		Map<?, ?> values = new Yaml().load(reader);
		return new YamlConfiguration(values == null ? new HashMap<String, Object>() : values);
	}
}
