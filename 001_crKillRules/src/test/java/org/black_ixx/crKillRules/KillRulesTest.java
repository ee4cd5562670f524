/*
 * Tests the kill-counting plugin end to end on the stub server, with its built classes under
 * target/classes and, when asked, the CommandRank stub. start deletes the old config, reads
 * plugin.yml, sends System.out into a buffer, starts the server and joins players a, b and c.
 * After that, run feeds console lines and returns only what they printed, and reload appends
 * settings before a reload. So each test is a run of console lines checked against printed text,
 * and the plugin's version picks which same-IP results apply.
 */
package org.black_ixx.crKillRules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Properties;

import org.black_ixx.commandRank.CommandRank;
import org.bukkit.Server;
import org.junit.Test;

// Run by both parts, each on its own plugin.
public class KillRulesTest {

	/**
	 * The test expects the plugin's config.yml here, under plugins/ in the working folder.
	 */
	private static final File CONFIG = new File("plugins/KillRules/config.yml");
	private static final String COUNTS = "[CommandRank] The kill of b by a counts\n";
	private static final String NOT = "[CommandRank] The kill of b by a does not count\n";
	/**
	 * Gets every line printed after start redirects System.out; run empties it after each read.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Properties plugin = new Properties();
	private Server server;

	private String start(boolean commandRank) throws Exception {
		CONFIG.delete();
		// plugin.yml's "key: value" lines load as Properties because ':' separates key and value
		// there; version is read from it.
		plugin.load(new FileReader("target/classes/plugin.yml"));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// The folder or jar that holds the CommandRank stub; loadPlugin reads the plugin.yml found
		// at that location.
		String stubs = new File(CommandRank.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// With true, the stub CommandRank is loaded first, so getPlugin("CommandRank") finds it;
		// with false, only the plugin under test is loaded.
		server = commandRank ? Server.start(stubs, "target/classes") : Server.start("target/classes");
		return run("join a 127.0.0.1", "join b 127.0.0.2", "join c 127.0.0.3");
	}

	private String run(String... lines) throws Exception {
		for (String line : lines) {
			server.command(line);
		}
		String printed = out.toString("UTF-8");
		// Reset after reading, so each call returns only the lines its own commands printed.
		out.reset();
		return printed;
	}

	private void reload(String lines) throws Exception {
		// Appends after the saved defaults; Properties.load keeps the last value of a repeated
		// key, so the appended value wins.
		try (FileWriter writer = new FileWriter(CONFIG, true)) {
			writer.write(lines);
		}
		run("reload");
	}

	@Test
	public void enableWritesDefaults() throws Exception {
		assertTrue(start(true).contains("KillRules v" + plugin.get("version") + " was enabled!"));
		Properties config = new Properties();
		config.load(new FileReader(CONFIG));
		// The stub's addDefault stores values as text, so numbers and booleans compare as strings.
		assertEquals("180", config.get("SecondsYouHaveToWaitToKillTheSamePlayerAgain"));
		assertEquals("true", config.get("MessageWhenSamePlayerWasKilledAgainWithinTime.enabled"));
		assertEquals("&cYou don't get a &4kill &cwith killing the same player within &4%time% &cseconds!", config.get("MessageWhenSamePlayerWasKilledAgainWithinTime.message"));
		// The same-IP default is only expected when plugin.yml says 1.2; otherwise the key is
		// absent and get gives null.
		assertEquals(plugin.get("version").equals("1.2") ? "true" : null, config.get("CheckIfVictimAndKillerHaveSameIP"));
	}

	@Test
	public void withoutCommandRankDisablesItself() throws Exception {
		assertTrue(start(false).contains("You need the plugin CommandRank"));
		// With no listener acting, both kills print as counting and no message goes to a.
		assertEquals(COUNTS + COUNTS, run("kill a b", "kill a b"));
	}

	@Test
	public void repeatedKillCountsAfterAnotherVictim() throws Exception {
		start(true);
		// The repeat kill within 180 seconds is cancelled, and a gets the message with & turned
		// into § and %time% into 180.
		assertEquals(COUNTS + "[to a] §cYou don't get a §4kill §cwith killing the same player within §4180 §cseconds!\n" + NOT, run("kill a b", "kill a b"));
		// A kill of another victim in between makes the next kill of b count again.
		run("kill a c");
		assertEquals(COUNTS, run("kill a b"));
	}

	@Test
	public void sameIPKillDoesNotCountInV12() throws Exception {
		start(true);
		assumeTrue(plugin.get("version").equals("1.2"));
		// Rejoining replaces b in the server's map with a Player at a's address.
		run("join b 127.0.0.1");
		// A same-address kill is cancelled without any message to the killer.
		assertEquals(NOT, run("kill a b"));
		reload("CheckIfVictimAndKillerHaveSameIP=false\n");
		assertEquals(COUNTS, run("kill a b"));
	}

	@Test
	public void reloadReadsEditedConfig() throws Exception {
		start(true);
		reload("MessageWhenSamePlayerWasKilledAgainWithinTime.enabled=false\nSecondsYouHaveToWaitToKillTheSamePlayerAgain=1\n");
		assertEquals(COUNTS + NOT, run("kill a b", "kill a b"));
		// 1100 ms is past the 1-second wait set above, so the third kill counts.
		Thread.sleep(1100);
		assertEquals(COUNTS, run("kill a b"));
	}

	@Test
	public void leaveForgetsTheKiller() throws Exception {
		start(true);
		// leave removes a from the server and fires the leave event, so after rejoining, a's kill
		// of b counts again.
		assertEquals(COUNTS + COUNTS, run("kill a b", "leave a", "join a 127.0.0.1", "kill a b"));
	}
}
