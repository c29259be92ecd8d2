/*
 * Runs the plugin end to end: start sends System.out into the out buffer, writes any config.yml
 * given, boots a StandInServer in a temporary folder with target/classes and joins Steve; run
 * feeds action lines, and the asserts search the captured text, since players, console and world
 * print what they receive. stop, after each test, shuts the server down and restores System.out.
 */
package renrorex.xpbottle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Starts the plugin on the stand-in server, as the README does, and drives it with the server's action
 * lines. Steve has every permission.
 */
public class XpBottleTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private StandInServer server;

	/** config holds the lines of config.yml; without any, the plugin writes its own. */
	private Player start(boolean vault, String... config) throws Exception {
		// Set before the server starts, so the plugin's startup log is captured.
		System.setOut(new PrintStream(out, true));
		// Written into plugins/XpBottle before loading, so the plugin finds this file rather than
		// writing its own.
		if (config.length > 0) {
			File data = new File(folder.getRoot(), "plugins/XpBottle");
			data.mkdirs();
			Files.write(new File(data, "config.yml").toPath(), Arrays.asList(config));
		}
		server = new StandInServer(folder.getRoot(), vault);
		server.load(new File("target/classes"));
		// Steve holds all three xpbottle permissions; Alex later joins with none and Bob with only
		// xpbottle.use.
		run("join Steve xpbottle.use xpbottle.auto xpbottle.bottle");
		return server.getServer().getPlayer("Steve");
	}

	private void run(String... lines) {
		for (String line : lines)
			server.run(line);
	}

	private void assertSeen(String... parts) {
		for (String part : parts)
			assertTrue(part + " in:\n" + out, out.toString().contains(part));
	}

	private void assertNotSeen(String... parts) {
		for (String part : parts)
			assertFalse(part + " in:\n" + out, out.toString().contains(part));
	}

	private int count(String part) {
		// The limit -1 keeps trailing empty pieces: "aXbX" split on X gives a, b and an empty
		// piece, so 3 - 1 = 2; Pattern.quote makes the brackets literal.
		return out.toString().split(Pattern.quote(part), -1).length - 1;
	}

	@After
	public void stop() {
		server.stop();
		System.setOut(stdout);
	}

	@Test
	public void startWritesConfigAndLang() throws Exception {
		start(false);
		assertSeen("[console] [XpBottle] Loading events...\n[console] [XpBottle] Events loaded\n[console] [XpBottle] Config loaded\n"
				+ "[console] [XpBottle] Loading commands...\n[console] [XpBottle] Commands loaded");
		assertTrue(new File(folder.getRoot(), "plugins/XpBottle/config.yml").isFile());
		assertTrue(new File(folder.getRoot(), "plugins/XpBottle/lang.yml").isFile());
	}

	@Test
	public void bottleAllLevels() throws Exception {
		start(false);
		run("level Steve 30", "cmd Steve /xpbottle all", "show Steve");
		// Ticks 20, 60, 40 are 1, 3 and 2 seconds times the 20 that Title.sendTitle applies.
		assertSeen("[Steve] level 0", "[Steve] slot 0: EXP_BOTTLE x1 'Experience Bottle' [Levels: 30, Owner: Steve, Use: Left click]",
				"[Steve] chat: You bottled 30 levels", "[Steve] title: New bottle / 30 levels (ticks 20, 60, 40)", "[Steve] sound: ORB_PICKUP");
		run("cmd Steve /xpbottle all");
		assertSeen("[Steve] chat: There is nothing to bottle");
	}

	@Test
	public void bottleSomeLevels() throws Exception {
		start(false);
		run("level Steve 25", "cmd Steve /xpbottle 10", "show Steve");
		assertSeen("[Steve] level 15", "[Steve] slot 0: EXP_BOTTLE x1 'Experience Bottle' [Levels: 10, Owner: Steve, Use: Left click]",
				"[Steve] chat: You bottled 10 levels", "[Steve] title: New bottle / 10 levels", "[Steve] sound: ORB_PICKUP");
	}

	@Test
	public void bottleThatDoesNotFitIsDropped() throws Exception {
		start(false);
		run("level Steve 1000", "cmd Steve /xpbottle auto on");
		// Levels 6 to 41 give 36 bottles whose lore differs, so none stack and all 36 slots fill.
		for (int levels = 6; levels < 42; levels++)
			run("cmd Steve /xpbottle " + levels);
		// The 50-level bottle has no slot and drops; all then bottles 1000 - 846 - 50 = 104, 846
		// being 6 + ... + 41; level 5 and an orb make a 5-level auto bottle, dropped too.
		run("cmd Steve /xpbottle 50", "cmd Steve /xpbottle all", "level Steve 5", "orb Steve 1");
		assertSeen("[world] dropped: EXP_BOTTLE x1 'Experience Bottle' [Levels: 50, Owner: Steve", "dropped: EXP_BOTTLE x1 'Experience Bottle' [Levels: 104,",
				"dropped: EXP_BOTTLE x1 'Experience Bottle' [Levels: 5,");
	}

	@Test
	public void countsThatBottleNothing() throws Exception {
		start(false);
		// Asking 6 of 5 levels is refused; 0 and -3 each find nothing to bottle, hence the count
		// of 2.
		run("level Steve 5", "cmd Steve /xpbottle 6", "cmd Steve /xpbottle 0", "cmd Steve /xpbottle -3", "show Steve");
		assertSeen("[Steve] chat: You do not have that many levels", "[Steve] level 5");
		assertEquals(2, count("[Steve] chat: There is nothing to bottle"));
		assertNotSeen("slot");
	}

	@Test
	public void autoSwitch() throws Exception {
		start(false);
		// Each state is set twice, so the second call answers already.
		run("cmd Steve /xpbottle auto on", "cmd Steve /xpbottle auto on", "cmd Steve /xpbottle auto off", "cmd Steve /xpbottle auto off");
		assertSeen("chat: Auto-bottling is on\n", "chat: Auto-bottling is already on", "chat: Auto-bottling is off\n", "chat: Auto-bottling is already off");
	}

	@Test
	public void autoBottling() throws Exception {
		start(false);
		run("cmd Steve /xpbottle auto on", "level Steve 7", "orb Steve 1", "show Steve");
		assertSeen("[Steve] level 2", "[Steve] slot 0: EXP_BOTTLE x1 'Experience Bottle' [Levels: 5, Owner: Steve, Use: Left click]",
				"[Steve] chat: Auto-bottling made a new bottle", "[Steve] title: Auto bottle / 5 levels", "[Steve] sound: ORB_PICKUP");
	}

	@Test
	public void noAutoBottlingWhenOffOrBelowFiveLevels() throws Exception {
		start(false);
		// The first orb comes with auto off, the second at level 4, below the 5 levels an auto
		// bottle took.
		run("level Steve 7", "orb Steve 1", "cmd Steve /xpbottle auto on", "level Steve 4", "orb Steve 1", "show Steve");
		assertSeen("[Steve] level 4");
		assertNotSeen("slot", "made a new bottle");
	}

	@Test
	public void drinkBottle() throws Exception {
		Player steve = start(false);
		// Two 10-level bottles of one owner have equal meta and stack as x2 at level 0; after the
		// clicks one has given its levels back.
		run("level Steve 20", "cmd Steve /xpbottle 10", "cmd Steve /xpbottle 10", "left Steve", "right Steve", "show Steve");
		assertSeen("[Steve] chat: You got 10 levels back", "[Steve] level 10", "[Steve] slot 0: EXP_BOTTLE x1");
		assertNotSeen("sold");
		run("right Steve");
		assertEquals(20, steve.getLevel());
		assertEquals(Material.AIR, steve.getItemInHand().getType());
	}

	@Test
	public void sellBottleThroughVault() throws Exception {
		Player steve = start(true, "econ: {enable: true}");
		run("level Steve 30", "cmd Steve /xpbottle all", "show Steve");
		// Money is in the lore: 150.0 for these 30 levels, 15.0 for the 5-level auto bottle below;
		// the lore must match exactly.
		assertSeen("[console] [XpBottle] Vault found: bottles can be sold",
				"[Steve] slot 0: EXP_BOTTLE x1 'Experience Bottle' [Levels: 30, Money: 150.0, Owner: Steve, Use: Rigth click / Left click]");
		run("left Steve", "show Steve");
		assertSeen("[Steve] chat: You sold the bottle for 150.0", "[Steve] level 0, balance 150.0");
		assertEquals(Material.AIR, steve.getItemInHand().getType());
		run("cmd Steve /xpbottle auto on", "level Steve 5", "orb Steve 1", "show Steve");
		assertSeen("[Levels: 5, Money: 15.0, Owner: Steve");
	}

	@Test
	public void economyWithoutVaultDisablesPlugin() throws Exception {
		start(false, "econ: {enable: true}");
		run("cmd Steve /xpbottle all");
		// With econ on and no Vault the plugin disables itself, and the server looks commands up
		// only in enabled plugins.
		assertSeen("[WARNING] [XpBottle] [XP] - You don't have Vault. This plugin has been deactivated", "[Steve] chat: Unknown command");
	}

	@Test
	public void feedbackSwitchedOff() throws Exception {
		start(false, "messages: {enabled: false}", "titles: {enabled: false}", "sounds: {enabled: false}", "effects: {enabled: false}");
		// 10 - 5 leaves 5 for the auto bottle; both 5-level bottles share meta, so they stack as
		// x2.
		run("level Steve 10", "cmd Steve /xpbottle 5", "cmd Steve /xpbottle auto on", "orb Steve 1", "show Steve");
		Thread.sleep(300);
		assertSeen("[Steve] slot 0: EXP_BOTTLE x2");
		assertNotSeen("You bottled", "made a new bottle", "title:", "sound:", "effect:");
	}

	@Test
	public void effectShowsThreeTimesToEachPlayerInTheWorld() throws Exception {
		start(false);
		run("join Alex", "level Steve 5", "cmd Steve /xpbottle 5");
		// Waits for the repeated effect; Alex, without permissions, must also get exactly 3.
		Thread.sleep(3300);
		assertEquals(3, count("[Steve] effect: HAPPY_VILLAGER"));
		assertEquals(3, count("[Alex] effect: HAPPY_VILLAGER"));
	}

	@Test
	public void refusals() throws Exception {
		start(false);
		// The console is refused as not a player, Alex as having no permissions, Bob for auto with
		// only xpbottle.use.
		run("join Alex", "join Bob xpbottle.use", "console xpbottle all", "cmd Alex /xpbottle all", "cmd Bob /xpbottle auto on");
		assertSeen("[console] Only players can use this command", "[Alex] chat: You do not have permission to do that",
				"[Bob] chat: You do not have permission to do that");
		out.reset();
		run("level Bob 5", "cmd Bob /xpbottle 5", "right Bob", "show Bob");
		// Exactly one of Bob's two actions is refused, yet he ends at level 0 with a bottle.
		assertEquals(1, count("[Bob] chat: You do not have permission to do that"));
		assertSeen("[Bob] level 0", "[Bob] slot 0: EXP_BOTTLE x1");
		run("cmd Steve /xpbottle", "cmd Steve /xpbottle many", "cmd Steve /xpbottle auto maybe", "cmd Steve /xpbottle 1 2 3");
		// No args, a non-number, a bad auto word and three numbers each give the two-line help
		// once.
		assertEquals(4, count("[Steve] chat: /xpbottle all - bottle all your levels\n[Steve] chat: /xpbottle <levels>"));
	}
}
