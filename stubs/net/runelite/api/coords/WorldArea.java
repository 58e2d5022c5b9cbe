// Stand-in for the host's WorldArea: a rectangle of tiles on one plane.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.unethicalite.api.Locatable;

public class WorldArea {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(WorldPoint corner, WorldPoint otherCorner) {
		this(Math.min(corner.getX(), otherCorner.getX()), Math.min(corner.getY(), otherCorner.getY()),
			Math.abs(corner.getX() - otherCorner.getX()) + 1, Math.abs(corner.getY() - otherCorner.getY()) + 1,
			corner.getPlane());
	}

	private WorldArea(int x, int y, int width, int height, int plane) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public boolean contains(Locatable locatable) {
		WorldPoint point = locatable.getWorldLocation();
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
			&& point.getY() >= y && point.getY() < y + height;
	}

	// The area grown by the given number of tiles on every side.
	public WorldArea offset(int tiles) {
		return new WorldArea(x - tiles, y - tiles, width + 2 * tiles, height + 2 * tiles, plane);
	}

	public List<WorldPoint> toWorldPointList() {
		List<WorldPoint> points = new ArrayList<>();
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				points.add(new WorldPoint(x + i, y + j, plane));
			}
		}
		return points;
	}

	// A tile beside one of the area's edges, not at a corner, from which a melee attack reaches it.
	public boolean isInMeleeDistance(WorldPoint point) {
		if (point.getPlane() != plane) {
			return false;
		}
		boolean besideX = point.getX() == x - 1 || point.getX() == x + width;
		boolean besideY = point.getY() == y - 1 || point.getY() == y + height;
		boolean withinX = point.getX() >= x && point.getX() < x + width;
		boolean withinY = point.getY() >= y && point.getY() < y + height;
		return besideX && withinY || besideY && withinX;
	}
}
