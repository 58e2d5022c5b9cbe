// Stand-in for the host's NPC.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
	public NPC(String name, WorldPoint location, int size, String... actions) {
		super(name, location, size, actions);
	}
}
