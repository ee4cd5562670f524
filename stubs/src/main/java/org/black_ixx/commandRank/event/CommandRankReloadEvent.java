// Stand-in for CommandRank's CommandRankReloadEvent: fired when CommandRank reloads.
package org.black_ixx.commandRank.event;

public class CommandRankReloadEvent {
}
