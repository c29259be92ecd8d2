package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/** Stand-in for Bukkit's event of a player clicking. */
public class PlayerInteractEvent {
	private final Player player;
	private final Action action;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action) {
		this.player = player;
		this.action = action;
	}

	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	/**
	 * No effect here; Bukkit's cancels the click's use.
	 */
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
