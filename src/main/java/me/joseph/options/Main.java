/*
 * A Bukkit plugin that gives each player a chest menu for toggling four personal settings: hiding
 * other players, chat, speed boost and jump boost. Each setting is a boolean stored in the `data`
 * object under the player's UUID string and saved after every change. Menu clicks are the only
 * place these flags change after a player's first entry. Repeating tasks read the flags once a
 * second and apply the effects, the visibility and the chatDisabled list. The flow is: onEnable
 * sets config defaults, loads data, seeds online players and starts the effect timer; a join seeds
 * the player and starts a hide task; /options builds the menu from the current flags; a click
 * flips one flag and rebuilds the menu; chat events are blocked or filtered by those flags.
 */
package me.joseph.options;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Holds the per-player flags under the keys "<uuid>.hide-players", "<uuid>.enable-chat",
	 * "<uuid>.speed-boost" and "<uuid>.jump-boost". It is assigned only in onEnable, so every
	 * handler and task assumes onEnable has already run.
	 */
	data data;
	
	/**
	 * Writes the bundled default config.yml only when the data folder has no config.yml yet. Any
	 * exception is printed and swallowed, so onEnable carries on with whatever config is loaded.
	 */
	private void createConfig() {
	    try {
	        if (!getDataFolder().exists()) {
	            getDataFolder().mkdirs();
	        }
	        File file = new File(getDataFolder(), "config.yml");
	        if (!file.exists()) {
	            getLogger().info("Config.yml not found, creating!");
	            // copyDefaults is switched on only in this first-run branch. That is why the
	            // defaults added later in onEnable get written to the file only when it was just
	            // created. Otherwise they stay in memory as fallbacks for getInt and getString.
	            getConfig().options().copyDefaults(true);
	            saveDefaultConfig();
	        } else {
	            getLogger().info("Config.yml found, loading!");
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Players whose enable-chat flag is false. The one-second timer in onEnable fills and empties
	 * this list, so it can trail a saved change by up to 20 ticks. onChat strips these players
	 * from the recipients of other players' messages.
	 */
	ArrayList<Player> chatDisabled = new ArrayList<Player>();
	/**
	 * Players who already have a runhide task. It stops a second task from starting on a rejoin or
	 * a reload; an entry is removed when its task finds the player offline.
	 */
	ArrayList<Player> hideTaskPlayers = new ArrayList<Player>();
	
	/**
	 * Turns every '&' into the section sign that Bukkit uses as its colour prefix. For example,
	 * "&cHide" becomes "§cHide". A null argument throws NullPointerException, so every config key
	 * passed here needs a value or a default.
	 */
	public String format(String s) {
		return s.replaceAll("&", "§");
	}
	
	@Override
	public void onEnable() {
		// Registration happens before the config and data are loaded. No event can be handled
		// during onEnable itself, so the handlers still see data assigned.
		Bukkit.getPluginManager().registerEvents(this, this);
		
		// This call must come before the addDefault calls, because its copyDefaults switch decides
		// whether the saveConfig below writes those defaults into the file.
		createConfig();
		
		// inventory-size must be a multiple of 9 for a chest inventory. The default of 18 gives
		// two rows, slots 0–17. The default locations put the status items in the top row (1, 3,
		// 5, 7) and the toggle buttons in the second row (10, 12, 14, 16).
		getConfig().addDefault("inventory-size", 18);
		getConfig().addDefault("inventory-title", "Options");
		
		// The ids and subids are numeric item ids and data values, passed to the ItemStack(int,
		// int, short) constructor in openoptionmenu. Each subid is cast to short there.
		getConfig().addDefault("hide-players-false-item-id", 381);
		getConfig().addDefault("hide-players-false-item-subid", 0);
		getConfig().addDefault("hide-players-false-item-name", "&cHide Players (OFF)");
		getConfig().addDefault("hide-players-false-item-lore", "&7Hiding players is currently OFF");
		// The "false" and "true" status items share slot 1 because openoptionmenu places only one
		// of them, chosen by the current hide-players flag. The click-to-hide and click-to-show
		// buttons share slot 10 in the same way.
		getConfig().addDefault("hide-players-false-item-location", 1);
		
		// The click handler accepts a button only when both its display name (after format) and
		// its slot match these keys. Editing a name or a location here therefore also changes what
		// counts as a click on it.
		getConfig().addDefault("click-to-hide-players-item-id", 351);
		getConfig().addDefault("click-to-hide-players-item-subid", 8);
		getConfig().addDefault("click-to-hide-players-item-name", "&aClick to hide players");
		getConfig().addDefault("click-to-hide-players-item-lore", "&7When you click this all players will be invisible!");
		getConfig().addDefault("click-to-hide-players-item-location", 10);
		
		getConfig().addDefault("hide-players-true-item-id", 381);
		getConfig().addDefault("hide-players-true-item-subid", 0);
		getConfig().addDefault("hide-players-true-item-name", "&aHide Players (ON)");
		getConfig().addDefault("hide-players-true-item-lore", "&7Hiding players is currently ON");
		getConfig().addDefault("hide-players-true-item-location", 1);
		
		getConfig().addDefault("click-to-show-players-item-id", 351);
		getConfig().addDefault("click-to-show-players-item-subid", 10);
		getConfig().addDefault("click-to-show-players-item-name", "&aClick to show players");
		getConfig().addDefault("click-to-show-players-item-lore", "&7When you click this all players will be visible!");
		getConfig().addDefault("click-to-show-players-item-location", 10);
		
		//speed boost
		getConfig().addDefault("active-speed-boost-item-id", 353);
		// For each boost, the "active-" keys describe the item shown while the boost is OFF, and
		// the "deactive-" keys describe the item shown while it is ON. The "click-to-" keys are
		// the buttons that switch it.
		getConfig().addDefault("active-speed-boost-item-subid", 0);
		getConfig().addDefault("active-speed-boost-item-name", "&cSpeed Boost (OFF)");
		getConfig().addDefault("active-speed-boost-item-lore", "&7Speed boost is currently OFF");
		getConfig().addDefault("active-speed-boost-item-location", 3);
		
		getConfig().addDefault("click-to-active-speed-boost-item-id", 351);
		getConfig().addDefault("click-to-active-speed-boost-item-subid", 8);
		getConfig().addDefault("click-to-active-speed-boost-item-name", "&aClick to active speed boost");
		getConfig().addDefault("click-to-active-speed-boost-item-lore", "&7When you click you will have speed boost!");
		getConfig().addDefault("click-to-active-speed-boost-item-location", 12);
		
		getConfig().addDefault("deactive-speed-boost-item-id", 353);
		getConfig().addDefault("deactive-speed-boost-item-subid", 0);
		getConfig().addDefault("deactive-speed-boost-item-name", "&aSpeed Boost (ON)");
		getConfig().addDefault("deactive-speed-boost-item-lore", "&7Speed boost is currently ON");
		getConfig().addDefault("deactive-speed-boost-item-location", 3);
		
		getConfig().addDefault("click-to-deactive-speed-boost-item-id", 351);
		getConfig().addDefault("click-to-deactive-speed-boost-item-subid", 10);
		getConfig().addDefault("click-to-deactive-speed-boost-item-name", "&aClick to deactive speed boost");
		getConfig().addDefault("click-to-deactive-speed-boost-item-lore", "&7When you will lose your speed boost!");
		getConfig().addDefault("click-to-deactive-speed-boost-item-location", 12);
		
		//jump boost
		getConfig().addDefault("active-jump-boost-item-id", 288);
		// The jump-boost items use the same OFF/ON layout as speed: status in slot 5, toggle in
		// slot 14.
		getConfig().addDefault("active-jump-boost-item-subid", 0);
		getConfig().addDefault("active-jump-boost-item-name", "&cJump Boost (OFF)");
		getConfig().addDefault("active-jump-boost-item-lore", "&7Jump boost is currently OFF");
		getConfig().addDefault("active-jump-boost-item-location", 5);
		
		getConfig().addDefault("click-to-active-jump-boost-item-id", 351);
		getConfig().addDefault("click-to-active-jump-boost-item-subid", 8);
		getConfig().addDefault("click-to-active-jump-boost-item-name", "&aClick to active boost");
		getConfig().addDefault("click-to-active-jump-boost-item-lore", "&7When you click you will have jump boost!");
		getConfig().addDefault("click-to-active-jump-boost-item-location", 14);
		
		getConfig().addDefault("deactive-jump-boost-item-id", 288);
		getConfig().addDefault("deactive-jump-boost-item-subid", 0);
		getConfig().addDefault("deactive-jump-boost-item-name", "&aJump Boost (ON)");
		getConfig().addDefault("deactive-jump-boost-item-lore", "&7Jump boost is currently ON");
		getConfig().addDefault("deactive-jump-boost-item-location", 5);
		
		getConfig().addDefault("click-to-deactive-jump-boost-item-id", 351);
		getConfig().addDefault("click-to-deactive-jump-boost-item-subid", 10);
		getConfig().addDefault("click-to-deactive-jump-boost-item-name", "&aClick to deactive jump boost");
		getConfig().addDefault("click-to-deactive-jump-boost-item-lore", "&7When you will lose your jump boost!");
		getConfig().addDefault("click-to-deactive-jump-boost-item-location", 14);
		
		//active chat
		getConfig().addDefault("active-chat-item-id", 339);
		// For chat, the "active-chat" items are shown while enable-chat is false and the
		// "deactive-chat" items while it is true.
		getConfig().addDefault("active-chat-item-subid", 0);
		getConfig().addDefault("active-chat-item-name", "&cChat (OFF)");
		getConfig().addDefault("active-chat-item-lore", "&7Chatting is currently OFF");
		getConfig().addDefault("active-chat-item-location", 7);
		
		getConfig().addDefault("click-to-active-chat-item-id", 351);
		getConfig().addDefault("click-to-active-chat-item-subid", 8);
		getConfig().addDefault("click-to-active-chat-item-name", "&aClick to active chat");
		getConfig().addDefault("click-to-active-chat-item-lore", "&7When you click you will be enable to chat!");
		getConfig().addDefault("click-to-active-chat-item-location", 16);
		
		//deactive chat
		getConfig().addDefault("deactive-chat-item-id", 339);
		getConfig().addDefault("deactive-chat-item-subid", 0);
		getConfig().addDefault("deactive-chat-item-name", "&aChat (ON)");
		getConfig().addDefault("deactive-chat-item-lore", "&7Chatting is currently ON");
		getConfig().addDefault("deactive-chat-item-location", 7);
		
		getConfig().addDefault("click-to-deactive-chat-item-id", 351);
		getConfig().addDefault("click-to-deactive-chat-item-subid", 10);
		getConfig().addDefault("click-to-deactive-chat-item-name", "&aClick to deactive chat!");
		getConfig().addDefault("click-to-deactive-chat-item-lore", "&7When click you will be unable to chat!");
		getConfig().addDefault("click-to-deactive-chat-item-location", 16);
		
		// These levels are passed as potion amplifiers, which count from zero, so the default 2
		// gives level III.
		getConfig().addDefault("speed-level", 2);
		getConfig().addDefault("jump-level", 2);
		// This message is sent back to a player who tries to chat while their own enable-chat flag
		// is false.
		getConfig().addDefault("chat-disabled-message", "&cYou cant chat (You have disabled the chat)!");
		
		saveConfig();
		
		// Per-player flags live in their own file, <dataFolder>/Data/data.yml, apart from
		// config.yml.
		data = new data(new File(getDataFolder() + "/Data/" + "data.yml"));
		data.save();
		data.getConfig().options().copyDefaults(true);
		data.save();
		// PlayerJoinEvent does not fire for players already online when the plugin enables, so
		// they are seeded and given a hide task here. The hide task first runs 20 ticks later,
		// after this seeding is done.
		for(Player p : Bukkit.getOnlinePlayers()) {
			runhide(p);
			// contains on the bare UUID checks for the player's whole section. A player with any
			// stored entry keeps their saved values, and only unknown players get the defaults:
			// hide off, chat on, both boosts off.
			if(!data.getConfig().contains(p.getUniqueId().toString())) {
				data.getConfig().set(p.getUniqueId().toString() + ".hide-players", false);	
				data.getConfig().set(p.getUniqueId().toString() + ".enable-chat", true);
				data.getConfig().set(p.getUniqueId().toString() + ".speed-boost", false);
				data.getConfig().set(p.getUniqueId().toString() + ".jump-boost", false);
				data.save();
			}
		}
		
		// Runs every 20 ticks, first after 20 ticks. On each run it brings chatDisabled and the
		// potion effects back in line with the saved flags for every online player.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				for(Player p : Bukkit.getOnlinePlayers()) {
					
					// These two checks are mutually exclusive, so the list never holds a player
					// twice. getBoolean returns false for a missing key, so a player with no entry
					// is treated as having chat disabled.
					if(data.getConfig().getBoolean(p.getUniqueId().toString() + ".enable-chat") && chatDisabled.contains(p)) chatDisabled.remove(p);
					if(!data.getConfig().getBoolean(p.getUniqueId().toString() + ".enable-chat") && !chatDisabled.contains(p)) chatDisabled.add(p);
					
					if(data.getConfig().getBoolean(p.getUniqueId().toString() + ".speed-boost")) {
						// The effect is added again every second with a duration of
						// Integer.MAX_VALUE ticks. An effect cleared by anything else returns on
						// the next run while the flag stays true.
						p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, getConfig().getInt("speed-level")));
					}
					// When the flag is false, any SPEED effect is removed, whatever its source, as
					// long as the player has one.
					if(!data.getConfig().getBoolean(p.getUniqueId().toString() + ".speed-boost") && p.hasPotionEffect(PotionEffectType.SPEED)) {
						p.removePotionEffect(PotionEffectType.SPEED);
					}
					
					// Jump works the same as speed: it is re-added each second while the flag is
					// true and removed while it is false.
					if(data.getConfig().getBoolean(p.getUniqueId().toString() + ".jump-boost")) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, getConfig().getInt("jump-level")));
					}
					if(!data.getConfig().getBoolean(p.getUniqueId().toString() + ".jump-boost") && p.hasPotionEffect(PotionEffectType.JUMP)) {
						p.removePotionEffect(PotionEffectType.JUMP);
					}
					
				}
			}
		}.runTaskTimer(this, 20, 20);
	}
	
	/**
	 * Starts one repeating task per player, every 20 ticks, that hides or shows all online players
	 * from this player's view. Because it repeats, players who join later are caught within a
	 * second.
	 */
	public void runhide(Player p) {
		
		// This guard keeps the call idempotent, since both onEnable and onjoin call it.
		if(hideTaskPlayers.contains(p)) return;
		hideTaskPlayers.add(p);
		
		new BukkitRunnable() {
			
			@Override
			public void run() {
				
				// cancel() stops future runs only; the rest of this run still executes.
				if(!p.isOnline()) {
					hideTaskPlayers.remove(p);
					cancel();
				}
				
				// The flag is re-read every second, so a menu click takes effect on the next run
				// without restarting the task.
				if(data.getConfig().getBoolean(p.getUniqueId().toString() + ".hide-players")) {
					
					for(Player players : Bukkit.getOnlinePlayers()) {
						p.hidePlayer(players);
					}
				}
				
				// While the flag is false, every online player is shown each second, which undoes
				// a hide within one run after the flag is switched off.
				if(!data.getConfig().getBoolean(p.getUniqueId().toString() + ".hide-players")) {
					for(Player players : Bukkit.getOnlinePlayers()) {
						p.showPlayer(players);
					}
					return;
				}
			}
		}.runTaskTimer(this, 20, 20);
	}
	
	/**
	 * Chat is blocked in both directions. A sender with chat off cannot send, and players on
	 * chatDisabled are dropped from other players' recipients.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		// A sender with chat off gets the configured message, and the event is cancelled, so
		// nobody receives the line.
		if(!data.getConfig().getBoolean(e.getPlayer().getUniqueId().toString() + ".enable-chat")) {
			e.getPlayer().sendMessage(format(getConfig().getString("chat-disabled-message")));
			e.setCancelled(true);
			return;
		}
		
			// Any player in chatDisabled is removed from this message's recipients, so turning
			// chat off also hides other players' messages, after the up-to-one-second delay of the
			// timer.
			if(data.getConfig().getBoolean(e.getPlayer().getUniqueId().toString() + ".enable-chat")) {
			for(Player p : chatDisabled) {
				
				e.getRecipients().remove(p);
				}
			}
			return;
		}
	
	/**
	 * Only the label "options" typed by a player opens the menu. Console senders and other labels
	 * do nothing.
	 */
	public boolean onCommand(final CommandSender sender, final Command command, 
	final String label, final String[] args) {
		
		if(label.equalsIgnoreCase("options") && sender instanceof Player) {
			Player p = (Player) sender;
			openoptionmenu(p);
		}
		// Returning true for every command means Bukkit never prints a usage message for commands
		// routed here.
		return true;
	}
	
	/**
	 * Seeds a first-time player with the same defaults as onEnable, then starts their hide task.
	 */
	@EventHandler
	public void onjoin(PlayerJoinEvent e) {
		
		// Existing entries are left alone, so settings persist across sessions.
		if(!data.getConfig().contains(e.getPlayer().getUniqueId().toString())) {
			data.getConfig().set(e.getPlayer().getUniqueId().toString() + ".hide-players", false);
			data.getConfig().set(e.getPlayer().getUniqueId().toString() + ".enable-chat", true);
			data.getConfig().set(e.getPlayer().getUniqueId().toString() + ".speed-boost", false);
			data.getConfig().set(e.getPlayer().getUniqueId().toString() + ".jump-boost", false);
			data.save();
		}
		// runhide's guard stops a duplicate task if one is still registered for this player.
		runhide(e.getPlayer());
	}
	
	/**
	 * Identifies the menu only by comparing titles, ignoring case, so any inventory whose
	 * formatted title equals inventory-title is handled as the menu.
	 */
	@EventHandler
	public void click(InventoryClickEvent e) {
		
		// The clicker is cast to Player with no check.
		Player p = (Player) e.getWhoClicked();
		
		// getInventory is the top inventory of the view, so clicks in the player's own inventory
		// below the menu also pass this check and are cancelled.
		if(e.getInventory().getTitle().equalsIgnoreCase(format(getConfig().getString("inventory-title")))) {
			
			// Clicks on empty slots return before cancelling, so they are not blocked.
			if(e.getCurrentItem() == null) return;
			if(e.getCurrentItem().getType() == Material.AIR) return;
			
			// Any item click in the menu is cancelled, so items can't be taken out or moved while
			// it is open.
			e.setCancelled(true);
			// Items without a display name cannot match any button, so they stop here.
			if(e.getCurrentItem().getItemMeta().getDisplayName() == null) return;
			
			//hide players
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(format(getConfig().getString("click-to-hide-players-item-name"))) && e.getSlot() == getConfig().getInt("click-to-hide-players-item-location")) {
				// Reached only when both the name and the slot match. Each branch sets one flag,
				// saves, and rebuilds the menu, so the status item and the button swap. By default
				// the button in slot 10 changes from click-to-hide to click-to-show.
				data.getConfig().set(p.getUniqueId().toString() + ".hide-players", true);
				data.save();
				openoptionmenu(p);
				
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(format(getConfig().getString("click-to-show-players-item-name"))) && e.getSlot() == getConfig().getInt("click-to-show-players-item-location")) {
				data.getConfig().set(p.getUniqueId().toString() + ".hide-players", false);
				data.save();
				openoptionmenu(p);
				
			}
			
			//speed boost
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(format(getConfig().getString("click-to-active-speed-boost-item-name"))) && e.getSlot() == getConfig().getInt("click-to-active-speed-boost-item-location")) {
				// The timer in onEnable reads this flag and adds or removes the SPEED effect
				// within a second.
				data.getConfig().set(p.getUniqueId().toString() + ".speed-boost", true);
				data.save();
				openoptionmenu(p);
				
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(format(getConfig().getString("click-to-deactive-speed-boost-item-name"))) && e.getSlot() == getConfig().getInt("click-to-deactive-speed-boost-item-location")) {
				data.getConfig().set(p.getUniqueId().toString() + ".speed-boost", false);
				data.save();
				openoptionmenu(p);
				
			}
			
			//jump boost
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(format(getConfig().getString("click-to-active-jump-boost-item-name"))) && e.getSlot() == getConfig().getInt("click-to-active-jump-boost-item-location")) {
				data.getConfig().set(p.getUniqueId().toString() + ".jump-boost", true);
				data.save();
				openoptionmenu(p);
				
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(format(getConfig().getString("click-to-deactive-jump-boost-item-name"))) && e.getSlot() == getConfig().getInt("click-to-deactive-jump-boost-item-location")) {
				data.getConfig().set(p.getUniqueId().toString() + ".jump-boost", false);
				data.save();
				openoptionmenu(p);
				
			}
			
			//chat
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(format(getConfig().getString("click-to-active-chat-item-name"))) && e.getSlot() == getConfig().getInt("click-to-active-chat-item-location")) {
				// Setting enable-chat here lets the player chat at once through onChat. Their
				// removal from chatDisabled waits for the next timer run.
				data.getConfig().set(p.getUniqueId().toString() + ".enable-chat", true);
				data.save();
				openoptionmenu(p);
				
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(format(getConfig().getString("click-to-deactive-chat-item-name"))) && e.getSlot() == getConfig().getInt("click-to-deactive-chat-item-location")) {
				data.getConfig().set(p.getUniqueId().toString() + ".enable-chat", false);
				data.save();
				openoptionmenu(p);
				
			}
		}
	}
	
	/**
	 * Builds a fresh menu from the player's current flags and opens it. The click handler calls it
	 * again after every change to refresh the view.
	 */
	public void openoptionmenu(Player p) {
		
		// Players without options.use get the permission-error message instead of the menu.
		if(!p.hasPermission("options.use")) {
			p.sendMessage(format(getConfig().getString("permission-error")));
			return;
		}
		
		// The inventory has no owner, and the click handler recognises it only by this formatted
		// title. Every configured location must be below inventory-size.
		Inventory inv = Bukkit.createInventory(null, getConfig().getInt("inventory-size"), format(getConfig().getString("inventory-title")));
		
		//hide players
		if(!data.getConfig().getBoolean(p.getUniqueId().toString() + ".hide-players")) {
			// Each setting adds a status item and a toggle button. The two if-blocks test the same
			// flag with opposite results, so exactly one pair is placed per setting.
			ItemStack s = new ItemStack(getConfig().getInt("hide-players-false-item-id"), 1, (short) getConfig().getInt("hide-players-false-item-subid"));
			ItemMeta sm = s.getItemMeta();
			sm.setDisplayName(format(getConfig().getString("hide-players-false-item-name")));
			ArrayList<String> list = new ArrayList<String>();
			list.add(format(getConfig().getString("hide-players-false-item-lore")));
			sm.setLore(list);
			s.setItemMeta(sm);
			inv.setItem(getConfig().getInt("hide-players-false-item-location"), s);
			//click to hide
			ItemStack s1 = new ItemStack(getConfig().getInt("click-to-hide-players-item-id"), 1, (short) getConfig().getInt("click-to-hide-players-item-subid"));
			ItemMeta sm1 = s1.getItemMeta();
			sm1.setDisplayName(format(getConfig().getString("click-to-hide-players-item-name")));
			ArrayList<String> list1 = new ArrayList<String>();
			list1.add(format(getConfig().getString("click-to-hide-players-item-lore")));
			sm1.setLore(list1);
			s1.setItemMeta(sm1);
			// The button's slot is the one the click handler requires along with its name.
			inv.setItem(getConfig().getInt("click-to-hide-players-item-location"), s1);
		}
		//second hide players
		if(data.getConfig().getBoolean(p.getUniqueId().toString() + ".hide-players")) {
			// This runs when hide-players is true, and it replaces the OFF pair in the same
			// default slots.
			ItemStack s = new ItemStack(getConfig().getInt("hide-players-true-item-id"), 1, (short) getConfig().getInt("hide-players-true-item-subid"));
			ItemMeta sm = s.getItemMeta();
			// An enchantment hidden by HIDE_ENCHANTS gives the item a glint with no enchantment
			// text, marking the ON state. The true argument lets the level ignore normal limits.
			sm.addEnchant(Enchantment.DURABILITY, 1, true);
			sm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			sm.setDisplayName(format(getConfig().getString("hide-players-true-item-name")));
			ArrayList<String> list = new ArrayList<String>();
			list.add(format(getConfig().getString("hide-players-true-item-lore")));
			sm.setLore(list);
			s.setItemMeta(sm);
			inv.setItem(getConfig().getInt("hide-players-true-item-location"), s);
			// The show button goes where the hide button would be, slot 10 by default, so the
			// player clicks the same spot to reverse the setting.
			ItemStack s1 = new ItemStack(getConfig().getInt("click-to-show-players-item-id"), 1, (short) getConfig().getInt("click-to-show-players-item-subid"));
			ItemMeta sm1 = s1.getItemMeta();
			sm1.setDisplayName(format(getConfig().getString("click-to-show-players-item-name")));
			ArrayList<String> list1 = new ArrayList<String>();
			list1.add(format(getConfig().getString("click-to-show-players-item-lore")));
			sm1.setLore(list1);
			s1.setItemMeta(sm1);
			inv.setItem(getConfig().getInt("click-to-show-players-item-location"), s1);
		}
		
		//speed boost
		if(!data.getConfig().getBoolean(p.getUniqueId().toString() + ".speed-boost")) {
			// Speed boost is off: the status item is plain, and the button leads to the
			// "click-to-active" branch of the click handler.
			ItemStack s = new ItemStack(getConfig().getInt("active-speed-boost-item-id"), 1, (short) getConfig().getInt("active-speed-boost-item-subid"));
			ItemMeta sm = s.getItemMeta();
			sm.setDisplayName(format(getConfig().getString("active-speed-boost-item-name")));
			ArrayList<String> list = new ArrayList<String>();
			list.add(format(getConfig().getString("active-speed-boost-item-lore")));
			sm.setLore(list);
			s.setItemMeta(sm);
			inv.setItem(getConfig().getInt("active-speed-boost-item-location"), s);
			//click to active
			ItemStack s1 = new ItemStack(getConfig().getInt("click-to-active-speed-boost-item-id"), 1, (short) getConfig().getInt("click-to-active-speed-boost-item-subid"));
			ItemMeta sm1 = s1.getItemMeta();
			sm1.setDisplayName(format(getConfig().getString("click-to-active-speed-boost-item-name")));
			ArrayList<String> list1 = new ArrayList<String>();
			list1.add(format(getConfig().getString("click-to-active-speed-boost-item-lore")));
			sm1.setLore(list1);
			s1.setItemMeta(sm1);
			inv.setItem(getConfig().getInt("click-to-active-speed-boost-item-location"), s1);
		}
		// Speed boost is on: the status item glints, and the button leads to the
		// "click-to-deactive" branch.
		if(data.getConfig().getBoolean(p.getUniqueId().toString() + ".speed-boost")) {
			ItemStack s = new ItemStack(getConfig().getInt("deactive-speed-boost-item-id"), 1, (short) getConfig().getInt("deactive-speed-boost-item-subid"));
			ItemMeta sm= s.getItemMeta();
			sm.addEnchant(Enchantment.DURABILITY, 1, true);
			sm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			sm.setDisplayName(format(getConfig().getString("deactive-speed-boost-item-name")));
			ArrayList<String> list = new ArrayList<String>();
			list.add(format(getConfig().getString("deactive-speed-boost-item-lore")));
			sm.setLore(list);
			s.setItemMeta(sm);
			inv.setItem(getConfig().getInt("deactive-speed-boost-item-location"), s);
			//click to deactive
			ItemStack s1 = new ItemStack(getConfig().getInt("click-to-deactive-speed-boost-item-id"), 1, (short) getConfig().getInt("click-to-deactive-speed-boost-item-subid"));
			ItemMeta sm1 = s1.getItemMeta();
			sm1.setDisplayName(format(getConfig().getString("click-to-deactive-speed-boost-item-name")));
			ArrayList<String> list1 = new ArrayList<String>();
			list1.add(format(getConfig().getString("click-to-deactive-speed-boost-item-lore")));
			sm1.setLore(list1);
			s1.setItemMeta(sm1);
			inv.setItem(getConfig().getInt("click-to-deactive-speed-boost-item-location"), s1);
		}
		
		//jump boost
		if(!data.getConfig().getBoolean(p.getUniqueId().toString() + ".jump-boost")) {
			// Jump boost repeats the speed-boost layout with its own keys, placing the OFF pair
			// while the flag is false.
			ItemStack s = new ItemStack(getConfig().getInt("active-jump-boost-item-id"), 1, (short) getConfig().getInt("active-jump-boost-item-subid"));
			ItemMeta sm= s.getItemMeta();
			sm.setDisplayName(format(getConfig().getString("active-jump-boost-item-name")));
			ArrayList<String> list = new ArrayList<String>();
			list.add(format(getConfig().getString("active-jump-boost-item-lore")));
			sm.setLore(list);
			s.setItemMeta(sm);
			inv.setItem(getConfig().getInt("active-jump-boost-item-location"), s);
			ItemStack s1 = new ItemStack(getConfig().getInt("click-to-active-jump-boost-item-id"), 1, (short) getConfig().getInt("click-to-active-jump-boost-item-subid"));
			ItemMeta sm1 = s1.getItemMeta();
			sm1.setDisplayName(format(getConfig().getString("click-to-active-jump-boost-item-name")));
			ArrayList<String> list1 = new ArrayList<String>();
			list1.add(format(getConfig().getString("click-to-active-jump-boost-item-lore")));
			sm1.setLore(list1);
			s1.setItemMeta(sm1);
			inv.setItem(getConfig().getInt("click-to-active-jump-boost-item-location"), s1);
		}
		// With the jump flag true, the glinting status item and the deactivate button take the
		// same slots.
		if(data.getConfig().getBoolean(p.getUniqueId().toString() + ".jump-boost")) {
			ItemStack s = new ItemStack(getConfig().getInt("deactive-jump-boost-item-id"), 1, (short) getConfig().getInt("deactive-jump-boost-item-subid"));
			ItemMeta sm= s.getItemMeta();
			sm.addEnchant(Enchantment.DURABILITY, 1, true);
			sm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			sm.setDisplayName(format(getConfig().getString("deactive-jump-boost-item-name")));
			ArrayList<String> list = new ArrayList<String>();
			list.add(format(getConfig().getString("deactive-jump-boost-item-lore")));
			sm.setLore(list);
			s.setItemMeta(sm);
			inv.setItem(getConfig().getInt("deactive-jump-boost-item-location"), s);
			ItemStack s1 = new ItemStack(getConfig().getInt("click-to-deactive-jump-boost-item-id"), 1, (short) getConfig().getInt("click-to-deactive-jump-boost-item-subid"));
			ItemMeta sm1 = s1.getItemMeta();
			sm1.setDisplayName(format(getConfig().getString("click-to-deactive-jump-boost-item-name")));
			ArrayList<String> list1 = new ArrayList<String>();
			list1.add(format(getConfig().getString("click-to-deactive-jump-boost-item-lore")));
			sm1.setLore(list1);
			s1.setItemMeta(sm1);
			inv.setItem(getConfig().getInt("click-to-deactive-jump-boost-item-location"), s1);
		}
		
		//active chat
		if(!data.getConfig().getBoolean(p.getUniqueId().toString() + ".enable-chat")) {
			// Chat off: the plain status item and the enable button.
			ItemStack s = new ItemStack(getConfig().getInt("active-chat-item-id"), 1, (short) getConfig().getInt("active-chat-item-subid"));
			ItemMeta sm= s.getItemMeta();
			sm.setDisplayName(format(getConfig().getString("active-chat-item-name")));
			ArrayList<String> list = new ArrayList<String>();
			list.add(format(getConfig().getString("active-chat-item-lore")));
			sm.setLore(list);
			s.setItemMeta(sm);
			inv.setItem(getConfig().getInt("active-chat-item-location"), s);
			//click to active
			ItemStack s1 = new ItemStack(getConfig().getInt("click-to-active-chat-item-id"), 1, (short) getConfig().getInt("click-to-active-chat-item-subid"));
			ItemMeta sm1 = s1.getItemMeta();
			sm1.setDisplayName(format(getConfig().getString("click-to-active-chat-item-name")));
			ArrayList<String> list1 = new ArrayList<String>();
			list1.add(format(getConfig().getString("click-to-active-chat-item-lore")));
			sm1.setLore(list1);
			s1.setItemMeta(sm1);
			inv.setItem(getConfig().getInt("click-to-active-chat-item-location"), s1);
		}
		//deactive chat
		if(data.getConfig().getBoolean(p.getUniqueId().toString() + ".enable-chat")) {
			// Chat on, which is the default for new players: the glinting status item and the
			// disable button.
			ItemStack s = new ItemStack(getConfig().getInt("deactive-chat-item-id"), 1, (short) getConfig().getInt("deactive-chat-item-subid"));
			ItemMeta sm= s.getItemMeta();
			sm.addEnchant(Enchantment.DURABILITY, 1, true);
			sm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			sm.setDisplayName(format(getConfig().getString("deactive-chat-item-name")));
			ArrayList<String> list = new ArrayList<String>();
			list.add(format(getConfig().getString("deactive-chat-item-lore")));
			sm.setLore(list);
			s.setItemMeta(sm);
			inv.setItem(getConfig().getInt("deactive-chat-item-location"), s);
			//click to disable
			ItemStack s1 = new ItemStack(getConfig().getInt("click-to-deactive-chat-item-id"), 1, (short) getConfig().getInt("click-to-deactive-chat-item-subid"));
			ItemMeta sm1 = s1.getItemMeta();
			sm1.setDisplayName(format(getConfig().getString("click-to-deactive-chat-item-name")));
			ArrayList<String> list1 = new ArrayList<String>();
			list1.add(format(getConfig().getString("click-to-deactive-chat-item-lore")));
			sm1.setLore(list1);
			s1.setItemMeta(sm1);
			inv.setItem(getConfig().getInt("click-to-deactive-chat-item-location"), s1);
		}
		// Opening the new inventory replaces the one already open, which is how a click refreshes
		// the menu in place.
		p.openInventory(inv);
	}
}
