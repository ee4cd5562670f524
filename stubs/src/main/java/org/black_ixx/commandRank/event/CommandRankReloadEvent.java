// Stand-in for CommandRank's CommandRankReloadEvent.
package org.black_ixx.commandRank.event;

public class CommandRankReloadEvent {
}
