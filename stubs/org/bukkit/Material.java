// Stand-in for the Bukkit API: the item kinds that the default config names, by their 1.12 ids.
package org.bukkit;

public enum Material {

	AIR(0), FEATHER(288), PAPER(339), INK_SACK(351), SUGAR(353), EYE_OF_ENDER(381);
	
	final int id;
	
	Material(int id) {
		this.id = id;
	}
	
	public static Material getMaterial(int id) {
		for(Material m : values()) {
			if(m.id == id) return m;
		}
		return null;
	}
}
