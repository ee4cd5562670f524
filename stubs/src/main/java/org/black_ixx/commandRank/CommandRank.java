// Stand-in for the CommandRank plugin, so that getPlugin("CommandRank") finds it; the stand-in Server plays its part.
package org.black_ixx.commandRank;

import org.bukkit.plugin.java.JavaPlugin;

public class CommandRank extends JavaPlugin {
}
