// Stand-in for the host's Prayers: prayer points and levels from the Client; switching logs.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers {
	public static int getPoints() {
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	/**
	 * Only logs here, while the host switches the prayers in the game.
	 */
	public static void flick(List<Prayer> prayers) {
		Static.getClient().log("flick " + prayers);
	}

	public static void disableAll() {
		Static.getClient().log("disable prayers");
	}

	// The best melee offensive prayers that the Prayer level allows.
	public static List<Prayer> getOffensive() {
		int level = Skills.getLevel(Skill.PRAYER);
		if (level >= 70) {
			return List.of(Prayer.PIETY);
		}
		if (level >= 60) {
			return List.of(Prayer.CHIVALRY);
		}
		return level >= 34 ? List.of(Prayer.ULTIMATE_STRENGTH, Prayer.INCREDIBLE_REFLEXES) : List.of();
	}
}
