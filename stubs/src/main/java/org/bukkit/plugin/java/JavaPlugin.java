package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for Bukkit's JavaPlugin: its data folder, config.yml, the resources of its jar and its commands. */
public abstract class JavaPlugin implements Plugin {
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private Logger logger;

	/** Called by the server once it has created the plugin. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet())
			commands.put(command.getKey(), new Command((String) command.getValue().get("usage")));
		logger = new Logger(description.getName(), null) {
			public void log(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] [" + getName() + "] " + ChatColor.stripColor(record.getMessage()));
			}
		};
	}

	public void onEnable() {}
	public void onDisable() {}

	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }
	public Logger getLogger() { return logger; }
	public Command getCommand(String name) { return commands.get(name); }

	/** config.yml of the data folder, with the jar's config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			try (Reader defaults = new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)) {
				config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() { saveResource("config.yml", false); }

	/** Copies a file of the jar into the data folder, unless it is there already and replace is false. */
	public void saveResource(String resourcePath, boolean replace) {
		File file = new File(dataFolder, resourcePath);
		if (file.exists() && !replace)
			return;
		file.getParentFile().mkdirs();
		try (InputStream in = getResource(resourcePath)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalArgumentException("Could not save " + resourcePath, e);
		}
	}

	/** A file of this plugin's own jar. */
	public InputStream getResource(String filename) throws IOException {
		return ((URLClassLoader) getClass().getClassLoader()).findResource(filename).openStream();
	}
}
