// Stand-in for the host's Log: prints to the console.
package gg.normetro.client.util;

public class Log {
	public static void info(String message) {
		System.out.println("[INFO] " + message);
	}

	public static void warn(String message) {
		System.out.println("[WARN] " + message);
	}

	public static void error(String message) {
		System.out.println("[ERROR] " + message);
	}
}
