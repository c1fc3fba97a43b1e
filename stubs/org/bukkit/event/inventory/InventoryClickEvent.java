// Stand-in for the Bukkit API: a player clicks a slot of the inventory that he has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	final Player who;
	final Inventory inventory;
	final int slot;
	boolean cancelled;
	
	public InventoryClickEvent(Player who, Inventory inventory, int slot) {
		this.who = who;
		this.inventory = inventory;
		this.slot = slot;
	}
	
	public Player getWhoClicked() {
		return who;
	}
	
	public Inventory getInventory() {
		return inventory;
	}
	
	public int getSlot() {
		return slot;
	}
	
	public ItemStack getCurrentItem() {
		return inventory.getItem(slot);
	}
	
	/**
	 * Unlike Bukkit, this stub has no isCancelled.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
