package org.bukkit.entity;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for a Bukkit player: what the player receives is printed on standard output. */
public class Player implements CommandSender {
	private final String name;
	private final World world;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private int level;
	private int exp;

	public Player(String name, World world, Set<String> permissions) {
		this.name = name;
		this.world = world;
		this.permissions = permissions;
	}

	public String getName() { return name; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	/**
	 * Only granted names count here; Bukkit also honours op status and permission defaults.
	 */
	public boolean hasPermission(String name) { return permissions.contains(name); }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public World getWorld() { return world; }
	/**
	 * Always (0, 64, 0) here, not the player's real position.
	 */
	public Location getLocation() { return new Location(world, 0, 64, 0); }

	/** Experience points, turned into levels as the game counts them. */
	public void giveExp(int amount) {
		exp += amount;
		for (int next = getExpToLevel(); exp >= next; next = getExpToLevel()) {
			exp -= next;
			level++;
		}
	}

	public int getExpToLevel() {
		return level >= 30 ? 9 * level - 158 : level >= 15 ? 5 * level - 38 : 2 * level + 7;
	}

	public void sendMessage(String message) { print("chat: " + message); }

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		print("title: " + title + " / " + subtitle + " (ticks " + fadeIn + ", " + stay + ", " + fadeOut + ")");
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound: " + sound + " at " + location);
	}

	/**
	 * The data argument is ignored here.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		print("effect: " + effect + " at " + location);
	}

	private void print(String line) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(line));
	}
}
