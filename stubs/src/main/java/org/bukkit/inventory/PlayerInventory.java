/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a player's own inventory and armour; clearing and arming print a line. */
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Bukkit;

/**
 * Plugin declares no methods here, unlike Bukkit's, which declares getName, getConfig and more.
 */
public class PlayerInventory extends Inventory {

	private final ItemStack[] armour = new ItemStack[4];

	public PlayerInventory(String playerName) {
		super(36, playerName);
	}

	public void clear() {
		Arrays.fill(items, null);
		Bukkit.getServer().show(getTitle() + " inventory cleared");
	}

	private void setArmour(int slot, String piece, ItemStack item) {
		armour[slot] = item;
		Bukkit.getServer().show(getTitle() + " " + piece + " set to " + (item == null ? "nothing" : item.getType()));
	}

	public void setBoots(ItemStack item) {
		setArmour(0, "boots", item);
	}

	public void setLeggings(ItemStack item) {
		setArmour(1, "leggings", item);
	}

	public void setChestplate(ItemStack item) {
		setArmour(2, "chestplate", item);
	}

	public void setHelmet(ItemStack item) {
		setArmour(3, "helmet", item);
	}
}
