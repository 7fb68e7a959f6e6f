/* Stand-in for the Minecraft server's console: loads plug-ins the way a server does (plugin.yml, its
 * main class, data folder plugins/<name>/, onEnable) and lets typed lines act as players and the world.
 * Verbs: join NAME [op] [PERMISSION...], chat NAME TEXT, tp NAME WORLD X Y Z [YAW PITCH], world NAME,
 * block WORLD X Y Z MATERIAL [LINE], give NAME MATERIAL, rightclick NAME X Y Z, click NAME SLOT,
 * damage NAME, kill NAME [KILLER], quit NAME, wait TICKS, console COMMAND, stop. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

	/** The server's log, which plug-ins reach by its name; held here so that it keeps this handler. */
	private static final Logger LOG = Logger.getLogger("Minecraft");
	static {
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			public void publish(LogRecord record) {
				Bukkit.getServer().show("[" + record.getLevel() + "] " + record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
	}

	private final File pluginsFolder;
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	public Console(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.server = new Server(out);
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("plugins"), System.out);
		for (String jar : args) {
			console.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			console.run(line);
		}
		console.stop();
	}

	/** Loads and enables the plug-in whose plugin.yml the class loader holds. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		server.enable(plugin);
		plugins.add(plugin);
		return plugin;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/** Runs one console line; a line that throws prints the error, and the console goes on. */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		PluginManager events = server.getPluginManager();
		Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				boolean op = words.length > 2 && words[2].equals("op");
				// Every joining player starts at 0, 64, 0 in world, where a server uses their
				// saved position or the world spawn.
				player = new Player(words[1], op, Arrays.asList(words).subList(op ? 3 : 2, words.length), new Location(server.getWorld("world"), 0, 64, 0, 0, 0));
				server.addPlayer(player);
				events.callEvent(new PlayerJoinEvent(player));
				break;
			case "chat":
				player.chat(line.trim().split(" +", 3)[2]);
				break;
			case "tp":
				boolean facing = words.length > 7;
				player.teleport(new Location(server.getWorld(words[2]), number(words[3]), number(words[4]), number(words[5]),
						facing ? number(words[6]) : 0, facing ? number(words[7]) : 0));
				break;
			case "world":
				server.addWorld(words[1]);
				break;
			case "block":
				Block block = server.getWorld(words[1]).getBlockAt(number(words[2]), number(words[3]), number(words[4]));
				block.setType(Material.valueOf(words[5]));
				if (words.length > 6) ((Sign) block.getState()).setLine(0, line.trim().split(" +", 7)[6]);
				break;
			case "give":
				player.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
				break;
			case "rightclick":
				events.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getWorld().getBlockAt(number(words[2]), number(words[3]), number(words[4]))));
				break;
			case "click":
				Inventory open = player.getOpenInventory();
				InventoryClickEvent click = new InventoryClickEvent(player, open, open.getItem(number(words[2])));
				events.callEvent(click);
				if (click.isCancelled()) server.show("click cancelled");
				break;
			case "damage":
				events.callEvent(new EntityDamageEvent(player));
				break;
			case "kill":
				player.setKiller(words.length > 2 ? server.getPlayer(words[2]) : null);
				// Dropped experience is fixed at 7 here; a server gives seven per level, at most
				// 100.
				PlayerDeathEvent death = new PlayerDeathEvent(player, 7, player.getName() + (words.length > 2 ? " was slain by " + words[2] : " died"));
				events.callEvent(death);
				server.show("death message: " + death.getDeathMessage());
				server.show("dropped experience: " + death.getDroppedExp());
				break;
			case "quit":
				events.callEvent(new PlayerQuitEvent(player));
				server.removePlayer(player);
				break;
			case "console":
				server.dispatchCommand(message -> server.show("[console] " + message), line.trim().split(" +", 2)[1]);
				break;
			case "wait":
				server.runTicks(number(words[1]));
				break;
			default:
				server.show("unknown verb: " + words[0]);
			}
		} catch (Exception e) {
			server.show("error: " + e);
		}
	}

	private static int number(String word) {
		return Integer.parseInt(word);
	}
}
