// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import org.bukkit.Server;

public abstract class Plugin {

	protected String name;
	protected Server server;
	protected boolean enabled;

	public void onEnable() {
	}

	public void onDisable() {
	}
}
