/*
 * A Bukkit plugin that runs a single PvP arena. Players enter with "/pvpb join" or by
 * right-clicking a sign whose first line is "[PVPB]", and they are teleported to a saved arena
 * spot in adventure mode. They leave through "/pvpb leave", by being killed by another player, or
 * by quitting. The in-memory list IndeArena records who is in the arena and is read and changed by
 * the command handler and by the death, quit and damage listeners, while the arena, lobby and each
 * joiner's previous position live in the plugin config, written by SaveLocatie and read back by
 * pvpLoc or pvpLobby. onEnable must run first, since it builds the kit menu, loads the loot table
 * and registers this class as its own listener.
 */
package nl.Quaravan.PVPBATTLES;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One instance is both the plugin entry point and the event listener, so every handler shares the
 * fields below.
 */
public class PVPBATTLES extends JavaPlugin implements Listener {

	public final Logger logger = Logger.getLogger("Minecraft");
	public static PVPBATTLES plugin;
	// Menu
	private ZKitMenu menu;
	int hans = 10;
	/**
	 * Experience dropped when an arena player is killed by another player; 0 means no orbs drop.
	 */
	int niets = 0;
	
	/**
	 * Item ids held as strings, filled from loot.one to loot.sixteen in onEnable; the chest
	 * handler parses a random entry with Integer.valueOf, so each one has to be a decimal integer.
	 */
	ArrayList<String> pvpbLoots = new ArrayList<String>();
	/**
	 * Names of players currently in the arena, kept only in memory; join adds a name, while leave,
	 * quitting and being killed by a player remove it.
	 */
	ArrayList<String> IndeArena = new ArrayList<String>();

	public String prefix = ChatColor.GRAY + "[" + ChatColor.RED + "PVP BATTLES" + ChatColor.GRAY + "]: " + ChatColor.RESET;
	File cfile;
	FileConfiguration config;


	/**
	 * copyDefaults(true) followed by saveConfig copies the default values shipped with the plugin
	 * into config.yml, so the loot keys read below have values.
	 */
	public void onEnable() {
		menu = new ZKitMenu(this);
		config = getConfig();
		config.options().copyDefaults(true);
		saveConfig();
		cfile = new File(getDataFolder(), "config.yml");
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info("[" + pdfFile.getName() + "]" + " is enabled!");
		this.logger.info("[" + pdfFile.getName() + "]" + " the PVP BATTLES plugin is made by " + pdfFile.getAuthors() + "!");
		this.logger.info("[" + pdfFile.getName() + "]" + " the current version is " + pdfFile.getVersion() + "!");
		
		// Sixteen fixed keys are read in order; a missing key still adds an entry (null), so the
		// list always has 16 slots for the chest handler to draw from.
		pvpbLoots.add(getConfig().getString("loot.one"));
		pvpbLoots.add(getConfig().getString("loot.two"));
		pvpbLoots.add(getConfig().getString("loot.three"));
		pvpbLoots.add(getConfig().getString("loot.four"));
		pvpbLoots.add(getConfig().getString("loot.five"));
		pvpbLoots.add(getConfig().getString("loot.six"));
		pvpbLoots.add(getConfig().getString("loot.seven"));
		pvpbLoots.add(getConfig().getString("loot.eight"));
		pvpbLoots.add(getConfig().getString("loot.nine"));
		pvpbLoots.add(getConfig().getString("loot.ten"));
		pvpbLoots.add(getConfig().getString("loot.eleven"));
		pvpbLoots.add(getConfig().getString("loot.twelve"));
		pvpbLoots.add(getConfig().getString("loot.thirteen"));
		pvpbLoots.add(getConfig().getString("loot.fourteen"));
		pvpbLoots.add(getConfig().getString("loot.fifteen"));
		pvpbLoots.add(getConfig().getString("loot.sixteen"));
		
		// Without this registration none of the @EventHandler methods would fire and only commands
		// would work.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info("[" + pdfFile.getName() + "]" + " is disabled!");
	}
	
	/**
	 * Stores a location under the prefix s as whole block coordinates, with pitch and yaw cut to
	 * whole degrees, plus the world name, then writes the config to disk. For example, s = "Arena"
	 * and a player at 10.7, 64.0, -3.2 with yaw 91.6 store Arena.X = 10, Arena.Y = 64, Arena.Z =
	 * -4 (floored) and Arena.Yaw = 91 (truncated).
	 */
	public void SaveLocatie(Location loc, String s) {
		
		getConfig().set(s + ".X", loc.getBlockX());
		getConfig().set(s + ".Y", loc.getBlockY());
		getConfig().set(s + ".Z", loc.getBlockZ());
		getConfig().set(s + ".Pitch", (int)loc.getPitch());
		getConfig().set(s + ".Yaw", (int)loc.getYaw());
		getConfig().set(s + ".World", loc.getWorld().getName());
		this.saveConfig();
	}
	
	/**
	 * Rebuilds a Location from the keys SaveLocatie writes; a missing number reads as 0, and
	 * because only whole numbers are stored the result sits on the block corner rather than its
	 * centre.
	 */
	public Location pvpLobby(String s) {

		int x = getConfig().getInt(s +".X");
		int y = getConfig().getInt(s + ".Y");
		int z = getConfig().getInt(s + ".Z");
		int pitch = getConfig().getInt(s + ".Pitch");
		int yaw = getConfig().getInt(s + ".Yaw");
		// The constructor takes yaw before pitch. If the world key is missing or that world is not
		// loaded, the Location has a null world.
		return new Location(Bukkit.getWorld(getConfig().getString(s + ".World")), x, y, z, yaw, pitch);
	}
	
	/**
	 * Reads the same key layout as pvpLobby and is used for the arena spawn and for each player's
	 * saved return spot.
	 */
	public Location pvpLoc(String s) {
		int x = getConfig().getInt(s +".X");
		int y = getConfig().getInt(s + ".Y");
		int z = getConfig().getInt(s + ".Z");
		int pitch = getConfig().getInt(s + ".Pitch");
		int yaw = getConfig().getInt(s + ".Yaw");
		return new Location(Bukkit.getWorld(getConfig().getString(s + ".World")), x, y, z, yaw, pitch);
	}

	/**
	 * Dispatches on args[0] ignoring case through a chain of checks; every matched branch returns,
	 * and anything unmatched falls through to return false, which makes Bukkit show the command's
	 * usage text.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabal,String[] args) {

		// Only players can use the commands; the console gets told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage(prefix + ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		// The bare command only shows credits and points to the help command.
		if (commandLabal.equalsIgnoreCase("pvpb") && args.length == 0) {
			
		player.sendMessage(prefix + ChatColor.GOLD + "This plugin is made by " + ChatColor.BOLD + "PluginDev42" + ChatColor.GOLD + "!");
		player.sendMessage(prefix + ChatColor.GOLD + "To get the plugin help execute this command: /pvpb help");
		return true;
		}

		// HELP COMMAND
		if (args[0].equalsIgnoreCase("help")) {

			player.sendMessage(ChatColor.GRAY + "----------" + ChatColor.RED + "[PVP BATTLES]" + ChatColor.GRAY + "----------");
			player.sendMessage(ChatColor.GOLD + "/pvpb " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The basic plugin command.");
			player.sendMessage(ChatColor.GOLD + "/pvpb help " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The help command.");
			player.sendMessage(ChatColor.GOLD + "/pvpb info " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The info command.");
			player.sendMessage(ChatColor.GOLD + "/pvpb join " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The join command.");
			player.sendMessage(ChatColor.GOLD + "/pvpb leave " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The leave command.");
			player.sendMessage(ChatColor.GOLD + "/pvpb kit " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The kit selector command.");
			player.sendMessage(ChatColor.GOLD + "/pvpb kits " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The kit list command.");
			player.sendMessage(ChatColor.GRAY + "--------------------------------");
			return true;
		}
		
		// Admin branches accept either the pvpb.admin permission or operator status; a refusal
		// returns false after the message.
		if (args[0].equalsIgnoreCase("admin")) {

			if (!player.hasPermission("pvpb.admin") && !player.isOp()) {
				player.sendMessage(prefix + ChatColor.RED + "You do not have this permission: " + ChatColor.ITALIC + "pvpb.admin" + ChatColor.RED + "!");
				return false;
			}
			player.sendMessage(ChatColor.GRAY + "----------" + ChatColor.RED + "[PVP BATTLES] (Admin)" + ChatColor.GRAY + "----------");
			player.sendMessage(ChatColor.GOLD + "/pvpb admin " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The basic admin command.");
			player.sendMessage(ChatColor.GOLD + "/pvpb permissions " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The permissions list command.");
			player.sendMessage(ChatColor.GOLD + "/pvpb create " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The arena create command.");
			player.sendMessage(ChatColor.GOLD + "/pvpb setlobby " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The lobby set command.");
			player.sendMessage(ChatColor.GRAY + "---------------------------------------");
			return true;
		}

		if (args[0].equalsIgnoreCase("info")) {

			// The count is the size of IndeArena, so it covers only players who joined since the
			// last restart.
			player.sendMessage(prefix + ChatColor.GOLD + "There are " + ChatColor.BOLD + IndeArena.size() + ChatColor.GOLD + " player(s) in the PVP BATTLES arena!"); 
			return true;
		}

		if (args[0].equalsIgnoreCase("permissions")) {

			if (!player.hasPermission("pvpb.admin") && !player.isOp()) {
				player.sendMessage(prefix + ChatColor.RED + "You do not have this permission: " + ChatColor.ITALIC + "pvpb.admin" + ChatColor.RED + "!");
				return false;
			}
			player.sendMessage(ChatColor.GRAY + "----------" + ChatColor.RED + "[PVP BATTLES] (Permissions)" + ChatColor.GRAY + "----------");
			player.sendMessage(ChatColor.GOLD + "pvpb.use " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The permission to join and leave.");
			player.sendMessage(ChatColor.GOLD + "pvpb.vip " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The permission to be an vip.");
			player.sendMessage(ChatColor.GOLD + "pvpb.admin " + ChatColor.GRAY + "|" + ChatColor.GOLD + " The permission to be an admin.");
			player.sendMessage(ChatColor.GRAY + "--------------------------------------------");
			return true;
		}
		
		if (args[0].equalsIgnoreCase("create")) {

			if (!player.hasPermission("pvpb.admin") && !player.isOp()) {
				player.sendMessage(prefix + ChatColor.RED + "You do not have this permission: " + ChatColor.ITALIC + "pvpb.admin" + ChatColor.RED + "!");
				return false;
			}
			// Overwrites the single arena spawn under the Arena key, so a second create moves the
			// arena rather than adding one.
			SaveLocatie(player.getLocation(), "Arena");
			player.sendMessage(prefix + ChatColor.GOLD + "Arena created!");
			return true;
		}

		if (args[0].equalsIgnoreCase("join")) {
			// Joining needs pvpb.use, pvpb.admin or operator status, and a name already in
			// IndeArena is refused.
			if (!player.hasPermission("pvpb.use") && !player.hasPermission("pvpb.admin") && !player.isOp()) {
				player.sendMessage(prefix + ChatColor.RED + "You do not have this permission: " + ChatColor.ITALIC + "pvpb.use" + ChatColor.RED + " or " + ChatColor.ITALIC + "pvpb.admin" + ChatColor.RED + "!");
				return false;
			}
			if (IndeArena.contains(player.getName())) {
				player.sendMessage(prefix + ChatColor.RED + "Your already in the arena!");
				return false;
			}
			
			// The position is saved before the teleport so that leave can send the player back to
			// where they stood.
			SaveLocatie(player.getLocation(), "Players." + player.getName());
		
			// If the Arena key was never set, the location read back has all coordinates at 0.
			player.teleport(pvpLoc("Arena"));
			IndeArena.add(player.getName());
			// The condition is always true, since the name was added just above, so every online
			// player gets the join broadcast.
			for (Player p1 : Bukkit.getOnlinePlayers()) {
					if (IndeArena.contains(player.getName())) {
				p1.sendMessage(prefix + ChatColor.GOLD + "" + ChatColor.BOLD + player.getName() + ChatColor.GOLD + " has joined the PVP BATTLES arena!");
					}
			}
				player.setPlayerListName(ChatColor.GOLD + player.getName());
				player.playSound(player.getLocation(), Sound.EXPLODE, 100, 200);
				// The kit menu opens on arrival; item pickup is then switched off and adventure
				// mode set, and leave reverses both.
				menu.Show(player);
				player.setCanPickupItems(false);
				player.setGameMode(GameMode.ADVENTURE);
			
			// The first player in an empty arena becomes PlayerTest; the config is not saved here,
			// so the value reaches disk only when a later SaveLocatie call saves.
			if (IndeArena.size() == 1) {
				getConfig().set("PlayerTest", player.getName());
			}
			return true;
		}

		if (args[0].equalsIgnoreCase("leave")) {

			if (!player.hasPermission("pvpb.use") && !player.hasPermission("pvpb.admin") && !player.isOp()) {
				player.sendMessage(prefix + ChatColor.RED + "You do not have this permission: " + ChatColor.ITALIC + "pvpb.use" + ChatColor.RED + " or " + ChatColor.ITALIC + "pvpb.admin" + ChatColor.RED + "!");
				return false;
			}
			// Two guards apply: a saved return position must exist and the name must be in
			// IndeArena. The saved position is never removed, so after one leave only the second
			// check stops a repeat.
			if (getConfig().get("Players." + player.getName()) == null) {
				player.sendMessage(prefix + ChatColor.RED + "Your not in the arena!");
				return true;
			}
			if (!IndeArena.contains(player.getName())) {
				player.sendMessage(prefix + ChatColor.RED + "Your not in the arena!");
				return false;
			}
			// As with join, every online player gets the broadcast. Leaving sends the player to the
			// lobby in survival mode, with item pickup turned back on.
			for (Player p1 : Bukkit.getOnlinePlayers()) {
				if (IndeArena.contains(player.getName())) {
			p1.sendMessage(prefix + ChatColor.GOLD + "" + ChatColor.BOLD + player.getName() + ChatColor.GOLD + " has left the PVP BATTLES arena!");
				}
			}
			// The name is removed before the two teleports, so later arena checks for this player
			// already see them as gone.
			IndeArena.remove(player.getName());
			player.teleport(pvpLobby("Lobby"));
			player.setPlayerListName(ChatColor.WHITE + player.getName());
			player.playSound(player.getLocation(), Sound.BREATH, 100, 200);
			player.setCanPickupItems(true);
			player.setGameMode(GameMode.SURVIVAL);
			player.sendMessage(ChatColor.YELLOW + "You now can pick up items again.");

			// Then back to the position saved on join. The comparison uses reference equality
			// between the config value and the name.
			player.teleport(pvpLoc("Players." + player.getName()));
			IndeArena.remove(player.getName());
			// When the leaving player held the PlayerTest slot, it passes to a random remaining
			// player; with three names left, nextInt(3) picks index 0, 1 or 2. An empty arena
			// clears the slot instead.
			if (getConfig().get("PlayerTest") == player.getName()) {
				if (!IndeArena.isEmpty()) {
					
					String result = "";
					Random rand = new Random();
					result = IndeArena.get(rand.nextInt(IndeArena.size()));
					getConfig().set("PlayerTest", result);
					player.sendMessage(prefix + result + ChatColor.RED + " BETA TEST!");
					return true;
				} else {
				getConfig().set("PlayerTest", null);
				}
			}
			return true;
		}

		if (args[0].equalsIgnoreCase("setlobby")) {
			
			// Without permission this branch does not return, so the command falls through the
			// remaining checks to return false.
			if (player.hasPermission("pvpb.admin") || player.isOp()) {
			SaveLocatie(player.getLocation(), "Lobby");
			player.sendMessage(prefix + ChatColor.GOLD + "Lobby has been set!");
			return true;
			}
		}

		if (args[0].equalsIgnoreCase("kit")) {
			player.sendMessage(prefix + ChatColor.GOLD + "You only can selected a kit when you join the arena.");
			return true;
		}

		if (args[0].equalsIgnoreCase("kits")) {
			player.sendMessage(prefix + ChatColor.GRAY + "- " + ChatColor.GOLD + "THE LIST WILL COME SOON!");
			return true;
		}
		
		// Has no permission check, so any player can teleport to the saved lobby.
		if (args[0].equalsIgnoreCase("lobby")) {
			player.teleport(pvpLobby("Lobby"));
			player.sendMessage(prefix + ChatColor.GOLD + "Teleported to the lobby...");
			return true;
		}
		
		return false;
	}
	
	/**
	 * Works only in the world named by world.chest (ignoring case). Right-clicking a chest turns
	 * it to air, drops one random loot item at the block's corner and schedules the block to
	 * become a chest again.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (event.getPlayer().getWorld().getName().equalsIgnoreCase(getConfig().getString("world.chest"))) {
			if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
				if (event.getClickedBlock().getType().equals(Material.CHEST)) {
					event.getClickedBlock().setType(Material.AIR);
					// With the 16 loaded entries, nextInt gives an index from 0 to 15, one per
					// loot key.
					Integer RandomInt = new Random().nextInt(pvpbLoots.size());
					// new ItemStack(int) takes a numeric item id; an entry that is not a number,
					// or a null one, makes Integer.valueOf throw before anything drops.
					Integer ItemID = Integer.valueOf(pvpbLoots.get(RandomInt));
					event.getPlayer().getWorld().dropItem(event.getClickedBlock().getLocation(), new ItemStack(ItemID));
					// The block is held in a final local so the delayed task can capture it and
					// refill that same position.
					final Block clickedBlock = event.getClickedBlock();
					Location Locationblock = clickedBlock.getLocation();
					Locationblock.add(clickedBlock.getLocation());
					// Put the chest back after one minute
					new BukkitRunnable() {
						
						@Override
						public void run() {
							// Runs on the main thread 1200 ticks after the click, which is 20 *
							// 60, one minute at the normal 20 ticks per second.
							clickedBlock.setType(Material.CHEST);
							
						}
					}.runTaskLater(PVPBATTLES.this, 20 * 60);
				}
			}
		}
	}

	/**
	 * Only players who are neither operators nor holders of pvpb.admin get the credit message;
	 * staff get nothing.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerJoin(PlayerJoinEvent evt) {

		if (!evt.getPlayer().isOp() && !evt.getPlayer().hasPermission("pvpb.admin")) {
			evt.getPlayer().sendMessage(prefix + ChatColor.GOLD + "this server is running PVP BATTLES by" + ChatColor.BOLD + " PluginDev42 " + ChatColor.GOLD + "!");
			return;
		}
	}

	/**
	 * Acts only when an arena player is killed by another player: no experience drops, a custom
	 * message replaces the death message, the name leaves IndeArena and the player is sent to the
	 * lobby. Any other death keeps arena membership.
	 */
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent evt) {

		if (IndeArena.contains(evt.getEntity().getName()) && evt.getEntity().getKiller() instanceof Player) {
		evt.setDroppedExp(niets);
		evt.setDeathMessage(prefix + ChatColor.RED + "" + ChatColor.BOLD + evt.getEntity().getName() + ChatColor.RED + " has killed by " + ChatColor.BOLD + evt.getEntity().getKiller().getName() +  ChatColor.RED + "!");
		IndeArena.remove(evt.getEntity().getName());
		evt.getEntity().teleport(pvpLobby("Lobby"));
		}
	}

	/**
	 * A quitting arena player loses the whole inventory, armour included, and everyone is told
	 * they left. They are not teleported, and their saved return position stays in the config.
	 */
	@EventHandler
	public void onPlayerDisconnect(PlayerQuitEvent evt) {

		// Both a saved return position and membership in IndeArena are needed before anything is
		// cleared.
		if(getConfig().get("Players." + evt.getPlayer().getName()) != null)
			if (IndeArena.contains(evt.getPlayer().getName())) {
			IndeArena.remove(evt.getPlayer().getName());
			evt.getPlayer().getInventory().clear();
			evt.getPlayer().getInventory().setBoots(null);
			evt.getPlayer().getInventory().setLeggings(null);
			evt.getPlayer().getInventory().setChestplate(null);
			evt.getPlayer().getInventory().setHelmet(null);
			Bukkit.broadcastMessage(prefix + ChatColor.RED + "" + ChatColor.BOLD + evt.getPlayer().getName() + ChatColor.RED + " has left the PVP BATTLES arena!");

		}
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {

		// Once two or more players are in the arena, any living entity taking damage anywhere
		// shows a redstone step effect at its location; the arena count is the only condition.
		if(IndeArena.size() > 1 && event.getEntity() instanceof LivingEntity) {
		LivingEntity hitted = (LivingEntity) event.getEntity();
		hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND, Material.REDSTONE_WIRE);
		}
	}
	
	/**
	 * Fires on the same interact events as onPlayerInteract, so one right-click can run both. A
	 * standing or wall sign whose first line reads [PVPB], ignoring case, makes the player chat
	 * /pvpb join, which goes through the normal command and its permission checks.
	 */
	@EventHandler
	public void onSignClick(PlayerInteractEvent evt) {
		Action action = evt.getAction();
		Player player = evt.getPlayer();
		Block block = evt.getClickedBlock();
		if (action == Action.RIGHT_CLICK_BLOCK) {
			if ((block.getType() == Material.SIGN_POST) || (block.getType() == Material.WALL_SIGN)) {
				Sign sign = (Sign) block.getState();
				if (sign.getLine(0).equalsIgnoreCase("[PVPB]")) {
					player.chat("/pvpb join");
				}
			}
		}
		
	}
	
}
