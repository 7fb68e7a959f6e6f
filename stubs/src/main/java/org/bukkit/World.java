/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a world, its blocks by position, and what it shows. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public void dropItem(Location location, ItemStack item) {
		// Only prints; Bukkit spawns and returns the item.
		Bukkit.getServer().show("item dropped: " + item.getType() + " at " + location);
	}

	public void playEffect(Location location, Effect effect, Object data) {
		Bukkit.getServer().show("effect " + effect + " " + data + " at " + location);
	}
}
