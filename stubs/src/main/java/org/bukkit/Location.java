/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a position in a world, with the direction faced. */
package org.bukkit;

public class Location {

	private final World world;
	private double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public Location add(Location other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	@Override
	public String toString() {
		// Bukkit's own form differs; this prints block coordinates.
		return (world == null ? null : world.getName()) + " " + getBlockX() + " " + getBlockY() + " " + getBlockZ() + " yaw " + yaw + " pitch " + pitch;
	}
}
