package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Stand-in for Bukkit's item meta: a display name and lore. */
public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }

	public ItemMeta clone() {
		ItemMeta meta = new ItemMeta();
		meta.displayName = displayName;
		meta.setLore(lore);
		return meta;
	}

	/**
	 * Only the name and lore are compared, whereas Bukkit's item meta also compares enchantments
	 * and other properties.
	 */
	public boolean equals(Object other) {
		return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName)
				&& Objects.equals(lore, ((ItemMeta) other).lore);
	}

	public int hashCode() { return Objects.hash(displayName, lore); }

	public String toString() { return "'" + displayName + "' " + lore; }
}
