/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): the server itself: its worlds, the online players in join order, the tick clock and the tasks
 * waiting on it, the plug-ins' commands, and one printed line for each thing a player or a world shows. */
package org.bukkit;

import java.io.PrintStream;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<Map.Entry<Long, Runnable>>();
	private long tick;

	public Server(PrintStream out) {
		this.out = out;
		// Each new server replaces the last; Bukkit refuses a second.
		Bukkit.server = this;
		addWorld("world");
	}

	/** Prints what a player or a world would show, colour codes left out. */
	public void show(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	public void addWorld(String name) {
		worlds.put(name, new World(name));
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public void addPlayer(Player player) {
		players.put(player.getName(), player);
	}

	public void removePlayer(Player player) {
		players.remove(player.getName());
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public int broadcastMessage(String message) {
		// One line; Bukkit sends it to each player and the console.
		show("[broadcast] " + message);
		return players.size();
	}

	/**
	 * Owner ignored, any size taken; Bukkit keeps the holder, wants multiples of nine.
	 */
	public Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Registers the plug-in's commands from its plugin.yml, then enables it. */
	public void enable(JavaPlugin plugin) {
		for (String name : plugin.getDescription().getCommands().keySet()) {
			commands.put(name.toLowerCase(), plugin);
		}
		plugin.onEnable();
	}

	/** Runs a command line (without its /); when the plug-in returns false the sender gets the usage. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			Object usage = plugin.getDescription().getCommands().get(words[0].toLowerCase()).get("usage");
			sender.sendMessage(String.valueOf(usage).replace("<command>", words[0]));
		}
		return true;
	}

	public void schedule(Runnable task, long delay) {
		tasks.add(new SimpleEntry<Long, Runnable>(tick + delay, task));
	}

	/** Moves the clock on and runs each task whose time has come, the earliest first. */
	public void runTicks(long ticks) {
		tick += ticks;
		tasks.sort(Map.Entry.<Long, Runnable>comparingByKey());
		while (!tasks.isEmpty() && tasks.get(0).getKey() <= tick) {
			tasks.remove(0).getValue().run();
		}
	}
}
