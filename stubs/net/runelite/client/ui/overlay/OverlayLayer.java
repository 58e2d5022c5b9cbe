// Stand-in for the host's OverlayLayer.
package net.runelite.client.ui.overlay;

public enum OverlayLayer {
	ABOVE_SCENE
}
