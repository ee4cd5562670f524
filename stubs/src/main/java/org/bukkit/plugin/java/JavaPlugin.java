// Stand-in for Bukkit's JavaPlugin: a plugin with its config file plugins/<name>/config.yml under the working folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {

	private FileConfiguration config;

	public Server getServer() {
		return server;
	}

	private File configFile() {
		return new File("plugins/" + name, "config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			config.load(configFile());
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile());
	}

	/**
	 * Unlike Bukkit, rereads only on next getConfig.
	 */
	public void reloadConfig() {
		config = null;
	}
}
