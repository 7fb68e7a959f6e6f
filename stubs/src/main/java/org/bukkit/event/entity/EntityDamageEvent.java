/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a living thing takes damage. */
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityDamageEvent {

	private final LivingEntity entity;

	public EntityDamageEvent(LivingEntity entity) {
		this.entity = entity;
	}

	public LivingEntity getEntity() {
		return entity;
	}
}
