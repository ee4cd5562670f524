// Stand-in for CommandRank's CommandRankPlayerLeaveEvent.
package org.black_ixx.commandRank.event;

public class CommandRankPlayerLeaveEvent {

	private final String playerName;

	public CommandRankPlayerLeaveEvent(String playerName) {
		this.playerName = playerName;
	}

	public String getPlayerName() {
		return playerName;
	}
}
