// Stand-in for the Bukkit API: the one enchantment that the project uses.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment DURABILITY = new Enchantment();
}
