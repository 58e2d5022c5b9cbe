// Stand-in for the host's WorldPoint: a tile of the game world.
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.unethicalite.api.Locatable;

public record WorldPoint(int getX, int getY, int getPlane) implements Locatable {
	@Override
	public WorldPoint getWorldLocation() {
		return this;
	}

	/**
	 * This prints (x, y, plane), while RuneLite's prints WorldPoint(x=.., y=.., plane=..).
	 */
	@Override
	public String toString() {
		return "(" + getX + ", " + getY + ", " + getPlane + ")";
	}

	public WorldPoint dx(int dx) {
		return new WorldPoint(getX + dx, getY, getPlane);
	}

	public WorldPoint dy(int dy) {
		return new WorldPoint(getX, getY + dy, getPlane);
	}

	// Regions are 64 by 64 tiles.
	public int getRegionID() {
		return (getX >> 6) << 8 | getY >> 6;
	}

	public static WorldPoint fromLocal(Client client, LocalPoint point) {
		return new WorldPoint(client.getBaseX() + point.getX() / 128, client.getBaseY() + point.getY() / 128, client.getPlane());
	}

	// The stand-in's scenes are not copied from templates, so an instance tile is the tile itself.
	public static WorldPoint fromLocalInstance(Client client, LocalPoint point) {
		return fromLocal(client, point);
	}
}
