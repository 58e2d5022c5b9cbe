// Part of the stand-in host's queries: the entity closest to the local player.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.api.Locatable;

class Nearest {
	static <T extends Locatable> T of(List<T> entities, Predicate<? super T> filter) {
		Locatable player = Players.getLocal();
		return entities.stream().filter(filter).min(Comparator.comparingInt(entity -> entity.distanceTo(player))).orElse(null);
	}
}
