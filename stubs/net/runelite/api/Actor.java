// Stand-in for the host's Actor: a named entity on a tile, with a size, and the actor it is interacting with.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public abstract class Actor extends Interactable implements Locatable {
	private WorldPoint location;
	private final int size;
	private boolean dead;
	private Actor interacting;

	protected Actor(String name, WorldPoint location, int size, String... actions) {
		super(name, actions);
		this.location = location;
		this.size = size;
	}

	@Override
	public WorldPoint getWorldLocation() {
		return location;
	}

	public void setLocation(WorldPoint location) {
		this.location = location;
	}

	public LocalPoint getLocalLocation() {
		return LocalPoint.fromWorld(Static.getClient(), location);
	}

	// The tiles the actor covers, its location being the south-west one.
	public WorldArea getWorldArea() {
		return new WorldArea(location, location.dx(size - 1).dy(size - 1));
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	public Actor getInteracting() {
		return interacting;
	}

	public void setInteracting(Actor interacting) {
		this.interacting = interacting;
	}
}
