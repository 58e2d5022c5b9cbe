// Stand-in for the host's WidgetInfo: packed widget ids, group << 16 | child.
package net.runelite.api.widgets;

public enum WidgetInfo {
	INVENTORY(149, 0);

	private final int id;

	WidgetInfo(int group, int child) {
		this.id = group << 16 | child;
	}

	public int getId() {
		return id;
	}
}
