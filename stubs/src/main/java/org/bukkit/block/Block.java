/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a block at a position in a world. */
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x, y, z;
	private final Sign sign = new Sign();
	private Material type = Material.AIR;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		Bukkit.getServer().show("block " + getLocation() + " is now " + type);
	}

	/** The block's state; only a sign's is stood in for. */
	public Object getState() {
		// Any type yields this Sign, unlike Bukkit.
		return sign;
	}

	public Location getLocation() {
		return new Location(world, x, y, z, 0, 0);
	}
}
