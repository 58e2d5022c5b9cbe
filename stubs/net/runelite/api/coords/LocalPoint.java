// Stand-in for the host's LocalPoint: a point in the loaded scene, 128 units a tile.
package net.runelite.api.coords;

import net.runelite.api.Client;

public record LocalPoint(int getX, int getY) {
	// The centre of the tile, or null when the tile lies outside the loaded 104 by 104 scene.
	public static LocalPoint fromWorld(Client client, WorldPoint point) {
		int sceneX = point.getX() - client.getBaseX();
		int sceneY = point.getY() - client.getBaseY();
		if (point.getPlane() != client.getPlane() || sceneX < 0 || sceneY < 0 || sceneX >= 104 || sceneY >= 104) {
			return null;
		}
		return new LocalPoint(sceneX * 128 + 64, sceneY * 128 + 64);
	}
}
