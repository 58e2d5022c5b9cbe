// Stand-in for the host's TileItems query over the Client's ground items.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
	public static TileItem getNearest(Predicate<TileItem> filter) {
		return Nearest.of(Static.getClient().getTileItems(), filter);
	}
}
