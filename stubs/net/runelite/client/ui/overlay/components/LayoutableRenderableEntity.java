// Stand-in for the host's LayoutableRenderableEntity: one row of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public interface LayoutableRenderableEntity {
	String getText();

	Color getColor();
}
