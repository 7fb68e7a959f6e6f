/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a stack of one material, with its meta. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	@Deprecated
	public ItemStack(int type) {
		this(Material.getMaterial(type));
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		// Shared here; Bukkit returns copies.
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}
}
