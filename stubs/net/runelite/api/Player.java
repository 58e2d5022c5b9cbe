// Stand-in for the host's Player: a one-tile actor that may be moving.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
	private boolean moving;

	public Player(String name, WorldPoint location) {
		super(name, location, 1);
	}

	public boolean isMoving() {
		return moving;
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}
}
