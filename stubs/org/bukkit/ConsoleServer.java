// Stand-in for a Minecraft server: loads the plugin through plugin.yml, keeps 20 ticks a second and plays players by console lines.
package org.bukkit;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	final JavaPlugin plugin;
	final Map<String, Object> commands;
	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}
	};
	
	@SuppressWarnings("unchecked")
	public ConsoleServer(File dir) throws Exception {
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
		BukkitRunnable.tasks.clear();
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(new File(dir, "plugins/" + description.get("name")));
		plugin.onEnable();
	}
	
	public void tick(int ticks) {
		for(int i = 0; i < ticks; i++) BukkitRunnable.tick();
	}
	
	public void line(String line) throws Exception {
		String[] w = line.trim().split(" +", 3);
		Player p = Bukkit.getPlayerExact(w.length > 1 ? w[1] : "");
		if(w[0].equals("join")) {
			p = new Player(w[1]);
			Bukkit.players.add(p);
			System.out.println(w[1] + " joined the game");
			Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(p));
		} else if(w[0].matches("op|command|click|chat") && p == null) {
			System.out.println("No player " + (w.length > 1 ? w[1] : ""));
		} else if(w[0].equals("op")) {
			p.setOp(true);
		} else if(w[0].equals("command")) {
			command(p, w[2]);
		} else if(w[0].equals("click")) {
			if(p.getOpenInventory() != null) Bukkit.getPluginManager().callEvent(new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2])));
		} else if(w[0].equals("chat")) {
			// This event is fired synchronously on the loop thread, whereas Bukkit fires player
			// chat asynchronously.
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(false, p, w[2], new LinkedHashSet<Player>(Bukkit.players));
			Bukkit.getPluginManager().callEvent(e);
			if(!e.isCancelled()) {
				for(Player r : e.getRecipients()) r.sendMessage("<" + p.getName() + "> " + w[2]);
			}
		} else if(!line.trim().isEmpty()) {
			command(console, line.trim());
		}
	}
	
	void command(CommandSender sender, String typed) {
		String[] w = typed.split(" +");
		// Only the typed label is looked up among plugin.yml's commands, and the result of
		// onCommand is dropped. Bukkit also resolves aliases and passes the registered command,
		// and it sends the usage text when onCommand returns false.
		if(commands.containsKey(w[0].toLowerCase())) plugin.onCommand(sender, new Command(), w[0], Arrays.copyOfRange(w, 1, w.length));
		else sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}
	
	public void stop() {
		plugin.onDisable();
	}
	
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		ConsoleServer server = new ConsoleServer(new File("."));
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in, "UTF-8");
			while(in.hasNextLine()) lines.add(in.nextLine());
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		for(long next = System.currentTimeMillis();; next += 50) {
			for(String line; (line = lines.poll()) != null;) {
				if(line.trim().equals("stop")) {
					server.stop();
					return;
				}
				try {
					server.line(line);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			server.tick(1);
			Thread.sleep(Math.max(0, next + 50 - System.currentTimeMillis()));
		}
	}
}
