// Stand-in for the host's Spell: castable when the boosted Magic level reaches the spell's level.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public interface Spell {
	int getLevel();

	default boolean canCast() {
		return Skills.getBoostedLevel(Skill.MAGIC) >= getLevel();
	}
}
