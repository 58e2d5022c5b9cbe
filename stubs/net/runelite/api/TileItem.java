// Stand-in for the host's TileItem: an item lying on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import net.unethicalite.api.Locatable;

public class TileItem extends Interactable implements Locatable {
	private final WorldPoint location;

	public TileItem(String name, WorldPoint location, String... actions) {
		super(name, actions);
		this.location = location;
	}

	@Override
	public WorldPoint getWorldLocation() {
		return location;
	}
}
