// Stand-in for the host's bank setting: banks by the tile to stand on.
package net.runelite.client.plugins.squire;

import net.runelite.api.coords.WorldPoint;

public enum BankLocation {
	VARROCK_EAST(new WorldPoint(3253, 3420, 0));

	private final WorldPoint location;

	BankLocation(WorldPoint location) {
		this.location = location;
	}

	public WorldPoint getLocation() {
		return location;
	}

	public int getRegionId() {
		return location.getRegionID();
	}
}
