package org.black_ixx.crKillRules;

import java.util.HashMap;

import org.black_ixx.commandRank.event.CommandRankAddKillEvent;
import org.black_ixx.commandRank.event.CommandRankPlayerLeaveEvent;
import org.black_ixx.commandRank.event.CommandRankReloadEvent;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class KillListener implements Listener
{
	//Here we register an event to check and configure if the "The Plugin Feature" should take place or not.
	


	private int time; //saving the time the setting is activated
	
	private boolean msgB;//saving the boolean saying if you shall show the message
	private String msg; //saving the message itself

	private CRKillRules plugin;

	public KillListener(CRKillRules plugin) 
	{
		this.plugin = plugin;
		settings();
	}

	
	private HashMap<String, String> enemy = new HashMap<String, String>();
	private HashMap<String, Long> lastTime = new HashMap<String, Long>();


	@EventHandler
	public void onKill(CommandRankAddKillEvent e)
	{
		// lastTime is written together with enemy for every killer, so once containsKey passes,
		// the lookup is never null. Time is in seconds: 180 gives a window of 180000 ms after the
		// last kill.
		if (enemy.containsKey(e.getKiller().getName())&&enemy.get(e.getKiller().getName()).equalsIgnoreCase(e.getVictim().getName())&&lastTime.get(e.getKiller().getName())+time*1000>=System.currentTimeMillis())
		{
			//The Killer has killed the Victim the last time, so we don't allow this.	
			
			if (msgB)
			{
				e.getKiller().sendMessage(msg.replace("%time%", ""+time));
			}
			
			e.setCancelled(true); //cancelling the event and avoiding that this kill is counted!
		}
		
		//Everytime someone gets a kill, I add the Killer to know who was killed and the current time to know when it was killed.
		
		enemy.put(e.getKiller().getName(), e.getVictim().getName());
		lastTime.put(e.getKiller().getName(), System.currentTimeMillis());
		
	}

	@EventHandler
	public void onReload(CommandRankReloadEvent e)
	{
		//At Reload of CommandRank I reload the settings from the configuration file so the plugin can get restarted
		plugin.reloadConfig();
		settings();
	}


	@EventHandler
	public void onQuit(CommandRankPlayerLeaveEvent e)
	{
		//At Quit of a Player I remove that saved data as we don't need it anymore
		enemy.remove(e.getPlayerName());
		// Only the leaving player's own record as killer is dropped; records of others who killed
		// them stay.
		lastTime.remove(e.getPlayerName());
	}

	private void settings()
	{
		this.time = plugin.getConfig().getInt("SecondsYouHaveToWaitToKillTheSamePlayerAgain");
		
		this.msgB = plugin.getConfig().getBoolean("MessageWhenSamePlayerWasKilledAgainWithinTime.enabled");
		// Turns & colour codes from the config into Minecraft's § formatting codes.
		this.msg = plugin.getConfig().getString("MessageWhenSamePlayerWasKilledAgainWithinTime.message").replaceAll("&", "§");
	}
}
