// Stand-in for the host's Projectiles query: projectiles have no tile here, so the nearest is the one landing first.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {
	public static Projectile getNearest(int... ids) {
		return Static.getClient().getProjectiles().stream()
			.filter(projectile -> Arrays.stream(ids).anyMatch(id -> id == projectile.getId()))
			.min(Comparator.comparingInt(Projectile::getRemainingCycles)).orElse(null);
	}
}
