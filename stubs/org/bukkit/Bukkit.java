// Stand-in for the Bukkit API: the server's entry points, over the stand-in server's state.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static final List<Player> players = new ArrayList<Player>();
	static PluginManager pluginManager;
	
	public static PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public static List<Player> getOnlinePlayers() {
		return players;
	}
	
	public static Player getPlayerExact(String name) {
		for(Player p : players) {
			if(p.getName().equals(name)) return p;
		}
		return null;
	}
	
	/**
	 * The owner argument is ignored here, whereas Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}
}
