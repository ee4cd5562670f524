/*
 * Runs as a Bukkit plugin that only works alongside CommandRank: it disables itself if that plugin
 * is absent, otherwise writes default kill-rule settings to its config and registers the listener
 * that enforces them. The defaults are added before the listener is created because the listener's
 * constructor reads these keys.
 */
package org.black_ixx.crKillRules;

import org.black_ixx.commandRank.helpers.LogHandler;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CRKillRules extends JavaPlugin {

	
	public void onDisable() {
		System.out.print("[CommandRank] Modification KillRules v1.2 was disabled!");
	}
	
	public void onEnable() {
		
		Plugin plugin = Bukkit.getPluginManager().getPlugin("CommandRank");
		
		// Without CommandRank its kill events never fire, so the plugin disables itself and
		// returns before touching the config.
		if (plugin == null) {
			System.out.print("[CR] [KillRules] You need the plugin CommandRank to run this!");
			System.out.print("[CR] [KillRules] Download CommandRank here: http://dev.bukkit.org/server-mods/commandrank-permissionsbukkit/");
			System.out.print("[CR] [KillRules] Disabling this...");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		
		FileConfiguration config = this.getConfig();
		config.addDefault("SecondsYouHaveToWaitToKillTheSamePlayerAgain", 180);
		config.addDefault("MessageWhenSamePlayerWasKilledAgainWithinTime.enabled", true);
		config.addDefault("CheckIfVictimAndKillerHaveSameIP", true);
		config.addDefault("MessageWhenSamePlayerWasKilledAgainWithinTime.message", "&cYou don't get a &4kill &cwith killing the same player within &4%time% &cseconds!");
		// copyDefaults adds only the missing keys to the saved file and keeps values an admin has
		// already set.
		config.options().copyDefaults(true);					
		this.saveConfig();	
		
		getServer().getPluginManager().registerEvents(new KillListener(this), this);
		LogHandler.info("Modification KillRules v1.2 was enabled!");
		
	}
	
	

}
