package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's event of a player about to gain experience points. */
public class PlayerExpChangeEvent {
	private final Player player;
	private final int amount;

	public PlayerExpChangeEvent(Player player, int amount) {
		this.player = player;
		this.amount = amount;
	}

	public Player getPlayer() { return player; }
	public int getAmount() { return amount; }
}
