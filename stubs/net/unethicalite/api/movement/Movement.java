// Stand-in for the host's Movement: the Client's run state; moving logs where to.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
	/**
	 * Only logs the destination here; the host's Movement walks the player there.
	 */
	public static void walkTo(WorldPoint destination) {
		Static.getClient().log("walk to " + destination);
	}

	public static void setDestination(WorldPoint destination) {
		Static.getClient().log("destination " + destination);
	}

	public static void toggleRun() {
		Static.getClient().log("toggle run");
	}

	public static boolean isRunEnabled() {
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy() {
		return Static.getClient().getEnergy();
	}

	public static boolean isStaminaBoosted() {
		return Static.getClient().isStaminaBoosted();
	}
}
