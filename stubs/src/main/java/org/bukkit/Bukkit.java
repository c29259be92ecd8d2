package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Stand-in for Bukkit's static access to the running server. */
public class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	/**
	 * Replaces freely here; Bukkit's setServer throws once one is set.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
