/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a player dies; handlers may change the experience dropped and the death message. */
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {

	private final Player player;
	private int droppedExp;
	private String deathMessage;

	public PlayerDeathEvent(Player player, int droppedExp, String deathMessage) {
		this.player = player;
		this.droppedExp = droppedExp;
		this.deathMessage = deathMessage;
	}

	public Player getEntity() {
		return player;
	}

	public int getDroppedExp() {
		return droppedExp;
	}

	public void setDroppedExp(int droppedExp) {
		this.droppedExp = droppedExp;
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}
}
