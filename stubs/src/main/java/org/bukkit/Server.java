// Stand-in for a Minecraft server with CommandRank: enables the plugin jars given, then plays the console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.black_ixx.commandRank.event.CommandRankAddKillEvent;
import org.black_ixx.commandRank.event.CommandRankPlayerLeaveEvent;
import org.black_ixx.commandRank.event.CommandRankReloadEvent;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Bukkit's Server is an interface that server software implements. This stub is a concrete class
 * with start, command and main of its own.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, Player> players = new HashMap<String, Player>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Server start(String... jars) throws Exception {
		// Each start replaces Bukkit.server. Bukkit's setServer throws once a server is already
		// set.
		Server server = Bukkit.server = new Server();
		for (String jar : jars) {
			server.pluginManager.loadPlugin(new File(jar));
		}
		server.pluginManager.enablePlugins();
		return server;
	}

	public boolean command(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1], new InetSocketAddress(words[2], 0)));
			break;
		case "kill":
			if (!players.containsKey(words[1]) || !players.containsKey(words[2])) {
				System.out.println(words[1] + " and " + words[2] + " must have joined");
				break;
			}
			CommandRankAddKillEvent event = new CommandRankAddKillEvent(players.get(words[1]), players.get(words[2]));
			pluginManager.callEvent(event);
			System.out.println("[CommandRank] The kill of " + words[2] + " by " + words[1] + (event.isCancelled() ? " does not count" : " counts"));
			break;
		case "leave":
			players.remove(words[1]);
			pluginManager.callEvent(new CommandRankPlayerLeaveEvent(words[1]));
			break;
		case "reload":
			pluginManager.callEvent(new CommandRankReloadEvent());
			break;
		case "stop":
			pluginManager.disablePlugins();
			return false;
		default:
			throw new IllegalArgumentException("Lines: join <player> <ip>, kill <killer> <victim>, leave <player>, reload, stop");
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!server.command(line)) {
					return;
				}
			} catch (Exception e) {
				System.out.println(e.getCause() != null ? e.getCause() : e);
			}
		}
		server.command("stop");
	}
}
