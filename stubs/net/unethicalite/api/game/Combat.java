// Stand-in for the host's Combat helpers.
package net.unethicalite.api.game;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat {
	public static int getCurrentHealth() {
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	/**
	 * Only logs here, while the host toggles the special attack in the game.
	 */
	public static void toggleSpec() {
		Static.getClient().log("toggle spec");
	}

	// Drinks a combat or strength potion when the Strength boost left is under threshold percent of a fresh
	// one, 5 + 15% of the real level; says whether it drank.
	public static boolean drinkBoostingPotion(int threshold) {
		int real = Skills.getLevel(Skill.STRENGTH);
		int fresh = 5 + real * 15 / 100;
		if ((Skills.getBoostedLevel(Skill.STRENGTH) - real) * 100 >= fresh * threshold) {
			return false;
		}
		Item potion = Inventory.getFirst(item -> item.hasAction("Drink")
			&& String.valueOf(item.getName()).toLowerCase().matches(".*(combat|strength).*"));
		if (potion == null) {
			return false;
		}
		potion.interact("Drink");
		return true;
	}
}
