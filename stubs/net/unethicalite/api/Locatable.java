// Stand-in for the host's Locatable: anything with a world location.
package net.unethicalite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
	WorldPoint getWorldLocation();

	// Tiles between the two, the larger of the x and y distances; Integer.MAX_VALUE across planes.
	default int distanceTo(Locatable other) {
		WorldPoint a = getWorldLocation();
		WorldPoint b = other.getWorldLocation();
		if (a.getPlane() != b.getPlane()) {
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(a.getX() - b.getX()), Math.abs(a.getY() - b.getY()));
	}
}
