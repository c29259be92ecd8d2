package org.bukkit;

/** Stand-in for Bukkit's effects. */
public enum Effect {
	HAPPY_VILLAGER
}
