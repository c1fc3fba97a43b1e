// Stand-in for the Bukkit API: a player chats; the server sends the message to the recipients left unless it is cancelled.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {

	final Player player;
	final Set<Player> recipients;
	boolean cancelled;
	
	public AsyncPlayerChatEvent(boolean async, Player player, String message, Set<Player> recipients) {
		this.player = player;
		this.recipients = recipients;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public Set<Player> getRecipients() {
		return recipients;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
