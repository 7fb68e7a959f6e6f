/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a titled row of item slots. */
package org.bukkit.inventory;

public class Inventory {

	protected final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts the item in the first empty slot. */
	public void addItem(ItemStack item) {
		// Leftovers vanish; Bukkit returns them instead.
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) {
				items[slot] = item;
				return;
			}
		}
	}
}
