package org.bukkit;

import org.bukkit.inventory.ItemStack;

/** Stand-in for a Bukkit world: its name, and items dropped in it are printed. */
public class World {
	private final String name;

	public World(String name) { this.name = name; }
	public String getName() { return name; }

	public void dropItem(Location location, ItemStack item) {
		System.out.println("[" + name + "] dropped: " + ChatColor.stripColor(item.toString()) + " at " + location);
	}
}
