package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

/** Stand-in for Bukkit's plugin type. */
public interface Plugin {
	FileConfiguration getConfig();
	File getDataFolder();
	void saveResource(String resourcePath, boolean replace);
	void onDisable();
}
