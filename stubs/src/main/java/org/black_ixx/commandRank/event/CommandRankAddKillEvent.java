// Stand-in for CommandRank's CommandRankAddKillEvent: a cancelled kill does not count.
package org.black_ixx.commandRank.event;

import org.bukkit.entity.Player;

public class CommandRankAddKillEvent {

	private final Player killer;
	private final Player victim;
	private boolean cancelled;

	public CommandRankAddKillEvent(Player killer, Player victim) {
		this.killer = killer;
		this.victim = victim;
	}

	public Player getKiller() {
		return killer;
	}

	public Player getVictim() {
		return victim;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
