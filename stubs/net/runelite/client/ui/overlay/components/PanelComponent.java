// Stand-in for the host's PanelComponent: draws its children as text rows on a dark box.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
	/**
	 * Rows are a fixed 16 pixels here, not measured from the font as RuneLite does.
	 */
	private static final int ROW = 16;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private final List<String> lines = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public List<LayoutableRenderableEntity> getChildren() {
		return children;
	}

	// The rows the last render drew.
	public List<String> getLines() {
		return lines;
	}

	public void setBorder(Rectangle border) {
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize) {
		this.preferredSize = preferredSize;
	}

	public Dimension render(Graphics2D graphics) {
		Dimension size = new Dimension(preferredSize.width + border.x + border.width,
			Math.max(preferredSize.height, children.size() * ROW) + border.y + border.height);
		graphics.setColor(new Color(30, 30, 30, 200));
		graphics.fillRect(0, 0, size.width, size.height);
		lines.clear();
		int y = border.y;
		for (LayoutableRenderableEntity child : children) {
			y += ROW;
			graphics.setColor(child.getColor());
			graphics.drawString(child.getText(), border.x, y - 4);
			lines.add(child.getText());
		}
		return size;
	}
}
