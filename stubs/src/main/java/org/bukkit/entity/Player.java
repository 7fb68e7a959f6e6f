/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): an online player; each change the player would see prints a line. */
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final boolean op;
	private final Collection<String> permissions;
	private final PlayerInventory inventory;
	private Inventory openInventory;
	private Player killer;

	public Player(String name, boolean op, Collection<String> permissions, Location location) {
		super(location);
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.inventory = new PlayerInventory(name);
	}

	private void show(String line) {
		Bukkit.getServer().show(name + " " + line);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().show("[" + name + "] " + message);
	}

	/**
	 * Ops pass every check here; in Bukkit an op gets only permissions whose default allows ops,
	 * and a permission set to false is refused.
	 */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always succeeds; Bukkit's teleport fires a teleport event that a plug-in can cancel, and
	 * then returns false.
	 */
	public boolean teleport(Location to) {
		location = to;
		show("teleported to " + to);
		return true;
	}

	public void setPlayerListName(String listName) {
		show("list name: " + listName + (listName.startsWith("\u00a7") ? " (" + ChatColor.getByChar(listName.charAt(1)).name() + ")" : ""));
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("hears " + sound);
	}

	public void setCanPickupItems(boolean pickup) {
		show("can pick up items: " + pickup);
	}

	public void setGameMode(GameMode mode) {
		show("game mode: " + mode);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The inventory the player has open, else the player's own. */
	public Inventory getOpenInventory() {
		return openInventory != null ? openInventory : inventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		show("opened " + inventory.getTitle());
	}

	public void closeInventory() {
		openInventory = null;
		show("closed the inventory");
	}

	/** Says the text; a text that starts with / runs as a command. */
	public void chat(String text) {
		if (text.startsWith("/")) {
			Bukkit.getServer().dispatchCommand(this, text.substring(1));
		} else {
			Bukkit.broadcastMessage("<" + name + "> " + text);
		}
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
