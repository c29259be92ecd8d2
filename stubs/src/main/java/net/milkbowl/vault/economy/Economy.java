package net.milkbowl.vault.economy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

/** Stand-in for Vault's economy: each player's balance, kept in memory. */
public class Economy {
	private final Map<String, Double> balances = new ConcurrentHashMap<String, Double>();

	/**
	 * Returns nothing here; Vault's depositPlayer returns an EconomyResponse.
	 */
	public void depositPlayer(Player player, double amount) {
		balances.put(player.getName(), getBalance(player) + amount);
	}

	public double getBalance(Player player) {
		Double balance = balances.get(player.getName());
		return balance == null ? 0 : balance;
	}
}
