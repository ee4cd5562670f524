/*
 * Cancels CommandRank kill credits when killer and victim share an IP, or when a killer kills the
 * same victim again within the configured seconds. Two maps keyed by killer name hold the last
 * victim and that kill's time. A player's entries are dropped when they leave, and settings are
 * re-read on reload.
 */
package org.black_ixx.crKillRules;

import java.util.HashMap;

import org.black_ixx.commandRank.event.CommandRankAddKillEvent;
import org.black_ixx.commandRank.event.CommandRankPlayerLeaveEvent;
import org.black_ixx.commandRank.event.CommandRankReloadEvent;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class KillListener implements Listener{

	private CRKillRules plugin;
	
	public KillListener(CRKillRules instance) {
		plugin = instance;
		settings();
	}
	
	private HashMap<String, String> enemy = new HashMap<String, String>();
	private HashMap<String, Long> lastTime = new HashMap<String, Long>();
	
	@EventHandler
	public void onKill (CommandRankAddKillEvent event) {
		
		// Kills between players sharing an IP address never count
		if (checkIP) {
			String ip = event.getKiller().getAddress().getAddress().getHostAddress();
			String victimIP = event.getVictim().getAddress().getAddress().getHostAddress();
			if (ip.equals(victimIP)) {
				event.setCancelled(true);
				return;
			}
		}
		
		
		if (enemy.containsKey(event.getKiller().getName())) {

			if (enemy.get(event.getKiller().getName()).equalsIgnoreCase(event.getVictim().getName())) {
				
				// Example with time 180: a repeat kill 100 s later gives last+180000 >= now, so it
				// is cancelled.
				if (lastTime.get(event.getKiller().getName())+(time*1000) >= System.currentTimeMillis()) {
					if (msgB) {
						event.getKiller().sendMessage(msg.replace("%time%", time+""));
					}
					event.setCancelled(true);
				}
				
			}

		}
		
		// This also runs for a cancelled repeat, so each repeat kill restarts the wait.
		enemy.put(event.getKiller().getName(), event.getVictim().getName());
		lastTime.put(event.getKiller().getName(), System.currentTimeMillis());
				
		
	}
	
	@EventHandler
	public void onReload (CommandRankReloadEvent event) {
		plugin.reloadConfig();
		settings();
	}
	
	@EventHandler
	public void onQuit (CommandRankPlayerLeaveEvent event) {
		// Only entries where the leaving player was the killer are removed.
		enemy.remove(event.getPlayerName());
		lastTime.remove(event.getPlayerName());
	}
	
	
	private int time;
	private boolean msgB;
	private String msg;
	private boolean checkIP;
	private void settings() {
		time = plugin.getConfig().getInt("SecondsYouHaveToWaitToKillTheSamePlayerAgain");
		msgB = plugin.getConfig().getBoolean("MessageWhenSamePlayerWasKilledAgainWithinTime.enabled");
		// Turn '&' colour codes into Minecraft's section sign codes
		msg = plugin.getConfig().getString("MessageWhenSamePlayerWasKilledAgainWithinTime.message").replaceAll("&", "§");	
		checkIP = plugin.getConfig().getBoolean("CheckIfVictimAndKillerHaveSameIP");
	}
	
}
