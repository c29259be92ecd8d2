package org.bukkit.event.block;

/** Stand-in for Bukkit's click actions. */
public enum Action {
	LEFT_CLICK_AIR, LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
