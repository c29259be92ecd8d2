package org.bukkit.command;

import org.bukkit.ChatColor;

/** Stand-in for the server console: its lines go to standard output. */
public class ConsoleCommandSender implements CommandSender {

	public void sendMessage(String message) {
		System.out.println("[console] " + ChatColor.stripColor(message));
	}
}
