// Stand-in for the host's OverlayUtil.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

public class OverlayUtil {
	public static void renderPolygon(Graphics2D graphics, Shape shape, Color color) {
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
		graphics.fill(shape);
		// Current stroke kept; RuneLite sets 2px.
		graphics.setColor(color);
		graphics.draw(shape);
	}
}
