package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit server: its plugins, services, console, one world, players and a scheduler. */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final World world = new World("world");
	private final Map<String, Player> players = new ConcurrentHashMap<String, Player>();
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	/**
	 * Tasks here run on their own thread, unlike Bukkit's synchronous tasks.
	 */
	public ScheduledExecutorService getScheduler() { return scheduler; }
	public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
	/**
	 * Exact names only; Bukkit's getPlayer also matches name prefixes, ignoring case.
	 */
	public Player getPlayer(String name) { return players.get(name); }

	public void join(String name, Collection<String> permissions) {
		players.put(name, new Player(name, world, new HashSet<String>(permissions)));
		console.sendMessage(name + " joined the game");
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			// Labels are case-sensitive here, unlike Bukkit's command map, which lowercases them.
			Command command = plugin.getCommand(words[0]);
			if (command != null)
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}
}
