// Stand-in for the host's Reachable: a tile is walkable unless the Client lists it as blocked.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable {
	public static boolean isWalkable(WorldPoint point) {
		return !Static.getClient().getBlockedTiles().contains(point);
	}
}
