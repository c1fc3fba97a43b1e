// Stand-in for the Bukkit API: a player of the stand-in server, who prints each thing that he would see.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

	final String name;
	final UUID id;
	boolean op;
	Inventory open;
	final Set<Player> hidden = new HashSet<Player>();
	final Map<PotionEffectType, Integer> effects = new HashMap<PotionEffectType, Integer>();
	
	public Player(String name) {
		this.name = name;
		id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
	
	public String getName() {
		return name;
	}
	
	public UUID getUniqueId() {
		return id;
	}
	
	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}
	
	public void setOp(boolean value) {
		op = value;
	}
	
	public boolean hasPermission(String name) {
		// Every permission follows op status here, whereas Bukkit also grants non-ops the
		// permissions whose default is true.
		return op;
	}
	
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
	
	public Inventory getOpenInventory() {
		return open;
	}
	
	public void openInventory(Inventory inv) {
		open = inv;
		sendMessage("inventory " + inv.getTitle() + ", " + inv.getSize() + " slots");
		for(int i = 0; i < inv.getSize(); i++) {
			if(inv.getItem(i) != null) sendMessage("slot " + i + ": " + inv.getItem(i));
		}
	}
	
	public void hidePlayer(Player p) {
		if(p != this && hidden.add(p)) sendMessage(p.getName() + " hidden");
	}
	
	public void showPlayer(Player p) {
		if(hidden.remove(p)) sendMessage(p.getName() + " shown");
	}
	
	public boolean addPotionEffect(PotionEffect effect) {
		Integer old = effects.put(effect.getType(), effect.getAmplifier());
		if(old == null || old != effect.getAmplifier()) sendMessage("effect " + effect.getType().getName() + " " + effect.getAmplifier());
		return true;
	}
	
	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}
	
	public void removePotionEffect(PotionEffectType type) {
		if(effects.remove(type) != null) sendMessage("effect " + type.getName() + " lost");
	}
}
