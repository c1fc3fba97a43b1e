// Stand-in for the Bukkit API: the kinds of potion effect that the project gives.
package org.bukkit.potion;

public class PotionEffectType {

	public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
	public static final PotionEffectType JUMP = new PotionEffectType("JUMP");
	
	final String name;
	
	PotionEffectType(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
