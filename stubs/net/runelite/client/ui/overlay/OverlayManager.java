// Stand-in for the host's OverlayManager: the overlays the host draws.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

public class OverlayManager {
	private final List<Overlay> overlays = new ArrayList<>();

	/**
	 * Adds the same overlay again here, unlike RuneLite, which returns false for one already
	 * added.
	 */
	public boolean add(Overlay overlay) {
		return overlays.add(overlay);
	}

	public boolean remove(Overlay overlay) {
		return overlays.remove(overlay);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}
}
