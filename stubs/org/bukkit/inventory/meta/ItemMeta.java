// Stand-in for the Bukkit API: an item's name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

	String name;
	List<String> lore;
	final Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
	final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	
	public String getDisplayName() {
		return name;
	}
	
	public void setDisplayName(String name) {
		this.name = name;
	}
	
	public void setLore(List<String> lore) {
		this.lore = lore;
	}
	
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// The level restriction flag is ignored here, whereas Bukkit refuses out-of-range levels
		// unless it is true.
		return enchants.put(ench, level) == null;
	}
	
	public void addItemFlags(ItemFlag... itemFlags) {
		for(ItemFlag f : itemFlags) flags.add(f);
	}
	
	public String toString() {
		return name + " " + lore + (enchants.isEmpty() ? "" : " enchanted") + (flags.isEmpty() ? "" : " " + flags);
	}
}
