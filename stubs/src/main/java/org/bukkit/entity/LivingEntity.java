/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a living thing with a place in a world. */
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity {

	protected Location location;

	public LivingEntity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}
}
