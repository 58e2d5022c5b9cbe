// Stand-in for the host's TileObjects query over the Client's tile objects.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {
	public static TileObject getNearest(Predicate<TileObject> filter) {
		return Nearest.of(Static.getClient().getTileObjects(), filter);
	}

	public static TileObject getNearest(int... ids) {
		return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}
}
