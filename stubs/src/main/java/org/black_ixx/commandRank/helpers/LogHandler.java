// Stand-in for CommandRank's LogHandler.
package org.black_ixx.commandRank.helpers;

public class LogHandler {

	public static void info(String message) {
		System.out.println("[CommandRank] " + message);
	}
}
