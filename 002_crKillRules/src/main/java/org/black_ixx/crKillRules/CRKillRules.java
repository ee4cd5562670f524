package org.black_ixx.crKillRules;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CRKillRules extends JavaPlugin
{

	//This Plugin shows an example for a modification plugin. You can add any modification (modifications offer more configuration settings) you want
	//and enrich your server with new features!


	@Override
	public void onDisable()
	{
		org.black_ixx.commandRank.helpers.LogHandler.info("Modification KillRules v1.0 was disabled!");
	}




	@Override
	public void onEnable()
	{
		
		//The modification usually needs an Event given by CommandRank. So here we check for CommandRank:
		
		Plugin cr = Bukkit.getPluginManager().getPlugin("CommandRank");
		
		// getPlugin returns null when no plugin of that name is loaded, so this plugin cannot run
		// without CommandRank.
		if (cr==null)
		{
			//This modification needs CommandRank to run, so we disable the plugin, if CommandRank isn't found!
			
			System.out.print("[CR] [KillRules] You need the plugin CommandRank to run this!");
			System.out.print("[CR] [KillRules] Download CommandRank here: http://dev.bukkit.org/server-mods/commandrank-permissionsbukkit/");
			System.out.print("[CR] [KillRules] Disabling this...");
			
			// Returning right after disabling keeps the defaults and the listener below from being
			// set up.
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		
		FileConfiguration config = getConfig();
		
		//One of the plugin features (enabled in this modification) is, that it is not possible to kill the same Player consecutively. A kill of the same
		//Player only counts again after killing another Player in between. Example: Player A kills Player B and gets a kill. Player A kills Player B again
		//and does not get a kill. Then Player A kills Player C, kills Player B and gets a kill for doing so!
		//But this should be false after a given time. So setting it up:
		
		config.addDefault("SecondsYouHaveToWaitToKillTheSamePlayerAgain", 180); //Setting it to 3 Minutes before it goes back to normal (in seconds)
		
		//Also get the message from the Configuration
		config.addDefault("MessageWhenSamePlayerWasKilledAgainWithinTime.enabled", true); //The message is only shown if true
		config.addDefault("MessageWhenSamePlayerWasKilledAgainWithinTime.message", "&cYou don't get a &4kill &cwith killing the same player within &4%time% &cseconds!"); //Configuring the message itself	

		// Writes the defaults into config.yml on save, so admins see every key and can edit it.
		config.options().copyDefaults(true);
		saveConfig();
				
		// KillListener reads the settings in its constructor, so it must be built after the
		// defaults above exist.
		getServer().getPluginManager().registerEvents(new KillListener(this), this); //registering the event

		org.black_ixx.commandRank.helpers.LogHandler.info("Modification KillRules v1.0 was enabled!");	  
	}



}
