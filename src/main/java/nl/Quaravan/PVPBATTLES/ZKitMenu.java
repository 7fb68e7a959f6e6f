/*
 * Builds one nine-slot selector inventory when the object is created, fills it with named icons,
 * and registers the object as a click listener for the plugin it is given. Show opens that
 * inventory for a player and then empties the player's own inventory and armor. onKlik picks a
 * branch by the clicked item's display name: each kit entry only answers with a placeholder
 * message after a permission check, while Clear Inventory empties the player's inventory again.
 * Every player who opens the menu sees this same inventory object, so its slots are shared state.
 */
package nl.Quaravan.PVPBATTLES;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

@SuppressWarnings("deprecation")
public class ZKitMenu implements Listener {

	/**
	 * Size 9 is a single row, one slot per icon. It is created once per instance, and the Clear
	 * Inventory branch checks a click's inventory against this object with equals.
	 */
	private Inventory    pvpkitss = Bukkit.getServer().createInventory(null, 9, "§cPvPB Kit Selector");
	/**
	 * Each name is the gold color code followed by the kit word, and onKlik matches exactly that
	 * text, so renaming an icon here needs the same change in its branch. The lore is the gray
	 * code with nothing after it, so the single lore line shows no visible text.
	 */
	private ItemStack  knightItem = createItem(Material.WOOD_SWORD,  ChatColor.GOLD + "Knight", ChatColor.GRAY+"");
	private ItemStack  archerItem = createItem(Material.BOW,         ChatColor.GOLD + "Archer", ChatColor.GRAY+"");
	private ItemStack   scoutItem = createItem(Material.FEATHER,     ChatColor.GOLD + "Scout",  ChatColor.GRAY+"");
	private ItemStack warriorItem = createItem(Material.STONE_AXE,   ChatColor.GOLD + "Warrior",ChatColor.GRAY+"");
	private ItemStack     spyItem = createItem(Material.IRON_SWORD,  ChatColor.GOLD + "Spy",    ChatColor.GRAY+"");
	private ItemStack  medicItem  = createItem(Material.PAPER,       ChatColor.GOLD + "Medic" ,ChatColor.GRAY+"");
	private ItemStack  farmerItem = createItem(Material.BREAD,       ChatColor.GOLD + "Farmer", ChatColor.GRAY+"");
	private ItemStack  wizardItem = createItem(Material.BLAZE_ROD,   ChatColor.GOLD + "Wizard", ChatColor.GRAY+"");
	private ItemStack clearInventoryItem =  createItem(Material.HOPPER, ChatColor.GOLD + "Clear Inventory", ChatColor.GRAY+"");

	public ZKitMenu(Plugin plugin) {
		// Field initializers run before this body, so every item already exists here; slots 0 to 7
		// hold the eight kits and slot 8 holds Clear Inventory.
		pvpkitss.setItem(0, knightItem);
		pvpkitss.setItem(1, archerItem);
		pvpkitss.setItem(2, scoutItem);
		pvpkitss.setItem(3, warriorItem);
		pvpkitss.setItem(4, spyItem);
		pvpkitss.setItem(5, medicItem);
		pvpkitss.setItem(6, farmerItem);
		pvpkitss.setItem(7, wizardItem);
		pvpkitss.setItem(8, clearInventoryItem);

		// Registration happens per instance, so every ZKitMenu that gets constructed receives each
		// click event on its own.
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	
	}

	/**
	 * Reads the item's meta, sets the name and a one-line lore list from Arrays.asList, then
	 * writes the meta back, since changes to the meta only reach the item through setItemMeta.
	 */
	private ItemStack createItem(Material material, String naam, String lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(naam);
		im.setLore(Arrays.asList(lore));
		item.setItemMeta(im);
		return item; 
	}
	/**
	 * The menu opens first, and then the player's own inventory is cleared; the shared menu's
	 * slots are not touched. The four armor slots are emptied one by one after the clear.
	 */
	public void Show(Player player){
		player.openInventory(pvpkitss);
		player.getInventory().clear();
		player.getInventory().setBoots(null);
		player.getInventory().setLeggings(null);
		player.getInventory().setChestplate(null);
		player.getInventory().setHelmet(null);
		player.sendMessage(ChatColor.YELLOW + "Cleared your inventory for security!");
		
	}
	@EventHandler
	public void onKlik(InventoryClickEvent evt) {
		// This is the item in the clicked slot, which is null or AIR for empty slots or clicks
		// outside a slot. Those cases return before any meta lookup.
		ItemStack item = evt.getCurrentItem();
		// Fires for every inventory click on the server, not only in this menu; items are matched
		// purely by display name, so any item anywhere named with the same gold text triggers the
		// same branch, save Clear Inventory, which acts only in this menu.
		if (item == null || item.getType() == Material.AIR) return;
		// The display name is null for an item that was never given one, so the next line returns
		// before any string comparison.
		String selected = item.getItemMeta().getDisplayName();
		if (selected == null) return;
		// The cast assumes whoever clicked is a Player.
		Player player = (Player) evt.getWhoClicked();
		
		// equalsIgnoreCase also matches names that differ only in letter case. For example, an
		// item named gold plus "KNIGHT" enters this branch as well.
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Knight")) {
			// Operators pass even without the permission node. On the denied path the click is
			// cancelled too, so the item stays in the shared menu.
			if (!player.hasPermission("pvpb.use") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "No permission!" + ChatColor.ITALIC + " 'pvpb.use'");
				evt.setCancelled(true);
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				// Cancelling keeps the icon in its slot before the menu is closed.
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		// Same pattern as Knight. The branches are separate ifs rather than else-if, but all the
		// compared names differ even when case is ignored, so at most one branch runs per click.
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Archer")) {
			if (!player.hasPermission("pvpb.use") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "No permission!" + ChatColor.ITALIC + " 'pvpb.use'");
				evt.setCancelled(true);
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Scout")) {
			if (!player.hasPermission("pvpb.use") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "No permission!" + ChatColor.ITALIC + " 'pvpb.use'");
				evt.setCancelled(true);
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Warrior")) {
			if (!player.hasPermission("pvpb.use") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "No permission!" + ChatColor.ITALIC + " 'pvpb.use'");
				evt.setCancelled(true);
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Spy")) {
			if (!player.hasPermission("pvpb.use") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "No permission!" + ChatColor.ITALIC + " 'pvpb.use'");
				evt.setCancelled(true);
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Medic")) {
			if (!player.hasPermission("pvpb.use") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "No permission!" + ChatColor.ITALIC + " 'pvpb.use'");
				evt.setCancelled(true);
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Farmer")) {
			if (!player.hasPermission("pvpb.use") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "No permission!" + ChatColor.ITALIC + " 'pvpb.use'");
				evt.setCancelled(true);
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Wizard")) {
			if (!player.hasPermission("pvpb.use") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "No permission!" + ChatColor.ITALIC + " 'pvpb.use'");
				evt.setCancelled(true);
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}	
		
		
		// No icon in this menu carries a "+" name, so these branches run only for items named that
		// way elsewhere. They check pvpb.vip instead of pvpb.use. When permission is missing, only
		// a message is sent and the click is not cancelled.
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Knight+")) {
			if (!player.hasPermission("pvpb.vip") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "You do not have this: "+ ChatColor.ITALIC + "pvpb.vip" + ChatColor.RED + " permission!");
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		
		// Same as Knight+, with the same vip check and the same uncancelled denied path.
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Archer+")) {
			if (!player.hasPermission("pvpb.vip") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "You do not have this: "+ ChatColor.ITALIC + "pvpb.vip" + ChatColor.RED + " permission!");
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Scout+")) {
			if (!player.hasPermission("pvpb.vip") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "You do not have this: "+ ChatColor.ITALIC + "pvpb.vip" + ChatColor.RED + " permission!");
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Warrior+")) {
			if (!player.hasPermission("pvpb.vip") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "You do not have this: "+ ChatColor.ITALIC + "pvpb.vip" + ChatColor.RED + " permission!");
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Spy+")) {
			if (!player.hasPermission("pvpb.vip") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "You do not have this: "+ ChatColor.ITALIC + "pvpb.vip" + ChatColor.RED + " permission!");
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Medic+")) {
			if (!player.hasPermission("pvpb.vip") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "You do not have this: "+ ChatColor.ITALIC + "pvpb.vip" + ChatColor.RED + " permission!");
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Farmer+")) {
			if (!player.hasPermission("pvpb.vip") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "You do not have this: "+ ChatColor.ITALIC + "pvpb.vip" + ChatColor.RED + " permission!");
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		
		// This is the last of the seven "+" branches, which match the plain kit names with a
		// trailing plus sign.
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Wizard+")) {
			if (!player.hasPermission("pvpb.vip") && !player.isOp()) {
				player.sendMessage(ChatColor.RED + "You do not have this: "+ ChatColor.ITALIC + "pvpb.vip" + ChatColor.RED + " permission!");
			} else {
				player.sendMessage(ChatColor.RED + "Coming soon!");
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		
		
		// This is the only branch that also requires the click's inventory to be this menu
		// instance. An item with the same name in another container therefore does nothing here.
		if (selected.equalsIgnoreCase(ChatColor.GOLD + "Clear Inventory") && pvpkitss.equals(evt.getInventory())) {
			if (!player.hasPermission("pvpb.use") && !player.isOp()) {
				// Unlike the kit branches, this message omits the permission node name.
				player.sendMessage(ChatColor.RED + "No permission!");
				evt.setCancelled(true);
			} else {
				// This repeats the clearing done in Show: the main inventory first, then each
				// armor slot.
				player.getInventory().clear();
				player.getInventory().setBoots(null);
				player.getInventory().setLeggings(null);
				player.getInventory().setChestplate(null);
				player.getInventory().setHelmet(null);
				player.sendMessage(ChatColor.YELLOW + "You have cleared you inventory and armor contents!");
				// The click is cancelled so the hopper icon stays in the shared menu, and then the
				// view is closed.
				evt.setCancelled(true);
				player.closeInventory();
			}
		}
		
	}
}
