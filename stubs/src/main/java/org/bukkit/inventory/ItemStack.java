package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for a Bukkit item stack: its meta is copied in and out, as on a server. */
public class ItemStack {
	private final Material type;
	private int amount = 1;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) { this.type = type; }

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public ItemMeta getItemMeta() { return meta.clone(); }

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta.clone();
		return true;
	}

	/**
	 * A null stack throws here; Bukkit's isSimilar returns false.
	 */
	public boolean isSimilar(ItemStack stack) { return stack.type == type && stack.meta.equals(meta); }

	public ItemStack clone() {
		ItemStack stack = new ItemStack(type);
		stack.amount = amount;
		stack.meta = meta.clone();
		return stack;
	}

	public String toString() { return type + " x" + amount + " " + meta; }
}
