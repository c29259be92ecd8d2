package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** Stand-in for a player's inventory: 36 slots, one of them held; an empty slot holds null. */
public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private int heldItemSlot;

	/**
	 * Stores a copy, onto a stack of the same item with room (64 at most), else into the first empty slot;
	 * returns what did not fit.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack item) {
		HashMap<Integer, ItemStack> rest = new HashMap<Integer, ItemStack>();
		for (ItemStack stack : contents)
			if (stack != null && stack.isSimilar(item) && stack.getAmount() + item.getAmount() <= 64) {
				stack.setAmount(stack.getAmount() + item.getAmount());
				return rest;
			}
		for (int i = 0; i < contents.length; i++)
			if (contents[i] == null) {
				contents[i] = item.clone();
				return rest;
			}
		rest.put(0, item.clone());
		return rest;
	}

	public ItemStack getItemInHand() {
		ItemStack item = contents[heldItemSlot];
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItemInHand(ItemStack item) { contents[heldItemSlot] = item.getType() == Material.AIR ? null : item; }
	public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
	public ItemStack[] getContents() { return contents.clone(); }
}
