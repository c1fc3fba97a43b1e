// Stand-in for the Bukkit API: a chest-like inventory with a title and numbered slots.
package org.bukkit.inventory;

public class Inventory {

	final ItemStack[] items;
	final String title;
	
	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getSize() {
		return items.length;
	}
	
	public ItemStack getItem(int slot) {
		return items[slot];
	}
	
	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
