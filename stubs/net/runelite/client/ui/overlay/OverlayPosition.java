// Stand-in for the host's OverlayPosition.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
	DYNAMIC, BOTTOM_LEFT
}
