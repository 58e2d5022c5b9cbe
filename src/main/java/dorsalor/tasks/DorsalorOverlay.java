/*
 * Draws a red outline, each frame, on every tile the plugin reports through getTiles. Each world
 * point is converted to a scene-local point, and points that cannot be converted are skipped.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class DorsalorOverlay extends Overlay {
    private final SquireDorsalor plugin;

    @Inject
    public DorsalorOverlay(final SquireDorsalor plugin) {
        this.plugin = plugin;
        // The ABOVE_SCENE layer with DYNAMIC positioning draws the outlines over the game world at
        // the tiles' own screen positions, not in a fixed overlay box.
        this.setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }

    public void renderPoints(final List<WorldPoint> pointList, final Graphics2D gg, final Color color) {
        for (final WorldPoint point : pointList) {
            final LocalPoint localPoint = LocalPoint.fromWorld(Static.getClient(), point);
            // Skip points outside the loaded scene
            if (localPoint == null) {
                continue;
            }
            // getTiles is read again on every render, so changes to the plugin's tile list show up
            // on the next frame.
            OverlayUtil.renderPolygon(gg, Perspective.getCanvasTilePoly(Static.getClient(), localPoint), color);
        }
    }

    @Override
    public Dimension render(final Graphics2D gg) {
        renderPoints(plugin.getTiles(), gg, Color.RED);
        // Returning null reports no fixed overlay size, since the outlines are placed per tile.
        return null;
    }
}
