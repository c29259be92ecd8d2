/*
 * Runs plugins with no real server: main first sets up a Vault plugin and Economy service when
 * --vault is given, then enables each jar in plugins/. It then turns each input line into a
 * console command, a join or a player action until "stop" or end of input. Finally it disables the
 * plugins and shuts the scheduler down.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server: loads the plugins of its plugins/ folder and turns each line of standard
 * input into what a player or the console does. With --vault it also holds Vault and an economy.
 */
public class StandInServer {
	private final Server server = new Server();
	private final File folder;

	public StandInServer(File folder, boolean vault) {
		this.folder = folder;
		Bukkit.setServer(server);
		if (vault) {
			JavaPlugin plugin = new JavaPlugin() {};
			plugin.init(server, new PluginDescriptionFile(Collections.<String, Object>singletonMap("name", "Vault")), new File(folder, "plugins/Vault"));
			server.getPluginManager().enablePlugin(plugin);
			server.getServicesManager().register(Economy.class, new Economy());
		}
	}

	public Server getServer() { return server; }

	/** Loads a plugin jar, or a folder of classes, in a class loader of its own, and enables it. */
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> values;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			values = new Yaml().load(in);
		}
		PluginDescriptionFile description = new PluginDescriptionFile(values);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(folder, "plugins/" + description.getName()));
		server.getPluginManager().enablePlugin(plugin);
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("console")) {
			server.dispatchCommand(server.getConsoleSender(), line.trim().substring(7));
			return;
		}
		if (words[0].equals("join") && words.length > 1) {
			server.join(words[1], Arrays.asList(words).subList(2, words.length));
			return;
		}
		Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
		if (player == null) {
			System.out.println("Unknown action or player: " + line);
			return;
		}
		if (words[0].equals("level"))
			player.setLevel(Integer.parseInt(words[2]));
		else if (words[0].equals("orb")) {
			PlayerExpChangeEvent event = new PlayerExpChangeEvent(player, Integer.parseInt(words[2]));
			server.getPluginManager().callEvent(event);
			player.giveExp(event.getAmount());
		} else if (words[0].equals("cmd"))
			server.dispatchCommand(player, line.trim().split("\\s+", 3)[2].replaceFirst("^/", ""));
		else if (words[0].equals("right") || words[0].equals("left"))
			server.getPluginManager().callEvent(new PlayerInteractEvent(player, words[0].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
		else if (words[0].equals("slot"))
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
		else if (words[0].equals("show")) {
			RegisteredServiceProvider<Economy> economy = server.getServicesManager().getRegistration(Economy.class);
			System.out.println("[" + player.getName() + "] level " + player.getLevel() + (economy == null ? "" : ", balance " + economy.getProvider().getBalance(player)));
			ItemStack[] contents = player.getInventory().getContents();
			for (int slot = 0; slot < contents.length; slot++)
				if (contents[slot] != null)
					System.out.println("[" + player.getName() + "] slot " + slot + ": " + ChatColor.stripColor(contents[slot].toString()));
		} else
			System.out.println("Unknown action: " + line);
	}

	/** Disables the plugins and stops the scheduler. */
	public void stop() {
		for (JavaPlugin plugin : server.getPluginManager().getPlugins())
			server.getPluginManager().disablePlugin(plugin);
		server.getScheduler().shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		StandInServer standIn = new StandInServer(new File("."), Arrays.asList(args).contains("--vault"));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			standIn.load(jar);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); )
			if (!line.trim().isEmpty())
				try {
					standIn.run(line);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
		standIn.stop();
	}
}
