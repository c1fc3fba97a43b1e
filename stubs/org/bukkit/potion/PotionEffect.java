// Stand-in for the Bukkit API: a potion effect, its type, length in ticks and amplifier.
package org.bukkit.potion;

public class PotionEffect {

	final PotionEffectType type;
	/**
	 * No getDuration, unlike Bukkit.
	 */
	final int duration;
	final int amplifier;
	
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}
	
	public PotionEffectType getType() {
		return type;
	}
	
	public int getAmplifier() {
		return amplifier;
	}
}
