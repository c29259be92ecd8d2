package org.bukkit;

/** Stand-in for Bukkit's sounds, under their 1.8 names. */
public enum Sound {
	ORB_PICKUP
}
