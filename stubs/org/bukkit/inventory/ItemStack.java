// Stand-in for the Bukkit API: an item by its 1.12 id and subid, with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	final int type;
	final short damage;
	ItemMeta meta = new ItemMeta();
	
	public ItemStack(int type, int amount, short damage) {
		this.type = type;
		this.damage = damage;
	}
	
	public Material getType() {
		Material m = Material.getMaterial(type);
		return m == null ? Material.AIR : m;
	}
	
	public ItemMeta getItemMeta() {
		return meta;
	}
	
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}
	
	public String toString() {
		return type + ":" + damage + " " + meta;
	}
}
