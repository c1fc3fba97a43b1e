/*
 * Tests run a console server over a temporary folder. They feed it text lines and capture what it
 * prints to standard out, then check the printed menu, effects, chat lines and the files written
 * under plugins/Options. Before each test, alice and bob have joined and alice is an operator.
 */
package me.joseph.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	ConsoleServer server;
	
	@Before
	public void start() throws Exception {
		// Standard out is redirected into the buffer that run reads back, and it uses UTF-8
		// because the menu text carries § colour codes.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new ConsoleServer(dir.getRoot());
		run("join alice", "join bob", "op alice");
	}
	
	/**
	 * The buffer is reset first, so the result holds only what these lines printed; the word tick
	 * advances the server twenty ticks instead of being sent as a line.
	 */
	String run(String... lines) throws Exception {
		out.reset();
		for(String line : lines) {
			if(line.equals("tick")) server.tick(20);
			else server.line(line);
		}
		return out.toString("UTF-8");
	}
	
	String read(String path) throws Exception {
		// Paths are relative to plugins/Options under the temporary root, for example
		// Data/data.yml.
		return new String(Files.readAllBytes(new File(dir.getRoot(), "plugins/Options/" + path).toPath()), "UTF-8");
	}
	
	@Test
	public void firstStartWritesConfigAndRestartKeepsEditsAndChoices() throws Exception {
		String config = read("config.yml");
		// The default config written on first start must have exactly 86 lines.
		assertEquals(86, config.split("\n").length);
		assertTrue(config.contains("permission-error: '&cYou dont have permission to use this!'"));
		// The title is edited on disk before the restart, so the later menu title proves that
		// edits survive instead of being rewritten from defaults.
		Files.write(new File(dir.getRoot(), "plugins/Options/config.yml").toPath(), config.replace("inventory-title: Options", "inventory-title: Settings").getBytes("UTF-8"));
		// Slot 12 turns speed boost on; after the restart, slot 3 reads ON and a tick gives SPEED
		// 2, so the choice was saved.
		run("command alice options", "click alice 12");
		server.stop();
		server = new ConsoleServer(dir.getRoot());
		String menu = run("join alice", "op alice", "command alice options");
		assertTrue(menu.contains("[alice] inventory Settings, 18 slots") && menu.contains("slot 3: 353:0 §aSpeed Boost (ON)"));
		assertTrue(run("tick").contains("[alice] effect SPEED 2"));
	}
	
	@Test
	public void joinSavesDefaults() throws Exception {
		// Joining writes bob's entry under his UUID with all four toggles in this order and these
		// defaults.
		assertTrue(read("Data/data.yml").contains(Bukkit.getPlayerExact("bob").getUniqueId() + ":\n  hide-players: false\n  enable-chat: true\n  speed-boost: false\n  jump-boost: false\n"));
	}
	
	@Test
	public void menuShowsEachToggle() throws Exception {
		assertEquals("[alice] inventory Options, 18 slots\n"
			+ "[alice] slot 1: 381:0 §cHide Players (OFF) [§7Hiding players is currently OFF]\n"
			+ "[alice] slot 3: 353:0 §cSpeed Boost (OFF) [§7Speed boost is currently OFF]\n"
			+ "[alice] slot 5: 288:0 §cJump Boost (OFF) [§7Jump boost is currently OFF]\n"
			+ "[alice] slot 7: 339:0 §aChat (ON) [§7Chatting is currently ON] enchanted [HIDE_ENCHANTS]\n"
			+ "[alice] slot 10: 351:8 §aClick to hide players [§7When you click this all players will be invisible!]\n"
			+ "[alice] slot 12: 351:8 §aClick to active speed boost [§7When you click you will have speed boost!]\n"
			+ "[alice] slot 14: 351:8 §aClick to active boost [§7When you click you will have jump boost!]\n"
			+ "[alice] slot 16: 351:10 §aClick to deactive chat! [§7When click you will be unable to chat!]\n", run("command alice options"));
	}
	
	@Test
	public void hidePlayers() throws Exception {
		String menu = run("command alice options", "click alice 10");
		assertTrue(read("Data/data.yml").contains("hide-players: true"));
		// Toggling also swaps the button below it from 351:8 to 351:10 and changes its label.
		assertTrue(menu.contains("slot 1: 381:0 §aHide Players (ON) [§7Hiding players is currently ON] enchanted") && menu.contains("slot 10: 351:10 §aClick to show players"));
		// The hide takes effect only on the tick, not on the click.
		assertEquals("[alice] bob hidden\n", run("tick"));
		run("click alice 10");
		assertEquals("[alice] bob shown\n", run("tick"));
	}
	
	/**
	 * Both boosts follow one cycle: the first click gives the effect at amplifier 2 on the next
	 * tick, and the second click removes it on the tick after.
	 */
	void boost(String slot, String effect) throws Exception {
		run("command alice options", "click alice " + slot);
		assertEquals("[alice] effect " + effect + " 2\n", run("tick"));
		run("click alice " + slot);
		assertEquals("[alice] effect " + effect + " lost\n", run("tick"));
	}
	
	@Test
	public void speedBoost() throws Exception {
		boost("12", "SPEED");
	}
	
	@Test
	public void jumpBoost() throws Exception {
		boost("14", "JUMP");
	}
	
	@Test
	public void chat() throws Exception {
		run("command alice options", "click alice 16", "tick");
		assertEquals("[alice] §cYou cant chat (You have disabled the chat)!\n", run("chat alice hello"));
		// With chat off, alice is refused, and bob's message reaches only bob, so she is also
		// dropped as a recipient.
		assertEquals("[bob] <bob> hi\n", run("chat bob hi"));
		run("click alice 16", "tick");
		assertEquals("[alice] <alice> hello\n[bob] <alice> hello\n", run("chat alice hello"));
		assertEquals("[alice] <bob> hi\n[bob] <bob> hi\n", run("chat bob hi"));
	}
	
	@Test
	public void menuOpensForOperatorsOnly() throws Exception {
		assertEquals("[bob] §cYou dont have permission to use this!\n", run("command bob options"));
		// A bare line with no player prints nothing.
		assertEquals("", run("options"));
	}
	
	@Test
	public void clicksOffTheTogglesChangeNothing() throws Exception {
		run("command alice options");
		String before = read("Data/data.yml");
		// Slot 0 is empty and slot 1 holds a display item, so neither click toggles anything.
		assertEquals("", run("click alice 0", "click alice 1", "tick"));
		Player alice = Bukkit.getPlayerExact("alice");
		alice.getOpenInventory().setItem(0, new ItemStack(339, 1, (short) 0));
		assertEquals("", run("click alice 0", "tick"));
		// A chest with another title holds a button that has the same item and name as the hide
		// button, and clicking it still changes nothing.
		Inventory chest = Bukkit.createInventory(null, 18, "Chest");
		ItemStack item = new ItemStack(351, 1, (short) 8);
		item.getItemMeta().setDisplayName("§aClick to hide players");
		chest.setItem(10, item);
		alice.openInventory(chest);
		assertEquals("", run("click alice 10", "tick"));
		// None of these clicks may alter the saved data.
		assertEquals(before, read("Data/data.yml"));
	}
}
