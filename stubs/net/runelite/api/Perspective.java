// Stand-in for the host's Perspective: a plain top-down view, north up, TILE pixels a tile.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective {
	public static final int TILE = 8;

	/**
	 * This stub never gives null, unlike RuneLite, which gives null for a tile it cannot project.
	 */
	public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
		int x = point.getX() / 128 * TILE;
		int y = (103 - point.getY() / 128) * TILE;
		return new Polygon(new int[]{x, x + TILE, x + TILE, x}, new int[]{y, y, y + TILE, y + TILE}, 4);
	}
}
