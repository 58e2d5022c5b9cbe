package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.DorsalorOverlay;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.vars.AccountType;
import net.runelite.client.ui.overlay.Overlay;
import org.junit.jupiter.api.Test;

class PluginSurfaceTest {
	@Test
	void infoBoxShowsRuntimeTaskAndBankingUnlessPaintIsDisabled() {
		TestWorld world = new TestWorld();
		world.plugin.start();
		world.tick();
		SquireDorsalorBox box = overlay(world, SquireDorsalorBox.class);
		box.render(image().createGraphics());
		// The title, the labels and the kills format are hidden strings: "" or null.
		List<String> lines = box.getPanelComponent().getLines();
		assertEquals(5, lines.size());
		// A few seconds pass between start and render, so the runtime reads under ten seconds.
		assertTrue(lines.get(1).matches(" 00:00:0\\d"), lines.get(1));
		// The last two lines hold the current task, then two flags, both false here.
		assertEquals(List.of(" Attack Boss", "false false"), lines.subList(3, 5));

		world.plugin.setPaintDisabled(true);
		// With paint disabled, render returns null and empties the panel.
		assertNull(box.render(image().createGraphics()));
		assertTrue(box.getPanelComponent().getChildren().isEmpty());
	}

	@Test
	void fightOverlayDrawsThePluginsTiles() {
		TestWorld world = new TestWorld();
		world.plugin.start();
		WorldArea area = new WorldArea(new WorldPoint(3290, 9860, 0), new WorldPoint(3291, 9861, 0));
		world.plugin.addArea(area);
		world.plugin.addTiles(List.of(new WorldPoint(0, 0, 0)));
		DorsalorOverlay overlay = overlay(world, DorsalorOverlay.class);
		// The tile (3290, 9860) is scene tile (42, 44): canvas x 336, y (103 - 44) * 8.
		BufferedImage drawn = image();
		overlay.render(drawn.createGraphics());
		// The pixel (340, 476) lies inside that tile's 8-pixel square, which spans x 336–343 and y
		// 472–479.
		assertTrue(drawn.getRGB(340, 476) != 0);

		world.plugin.removeArea(area);
		drawn = image();
		overlay.render(drawn.createGraphics());
		// Once the area is removed, the pixel is empty, so the tile added at (0, 0) draws nothing
		// there.
		assertEquals(0, drawn.getRGB(340, 476));
	}

	@Test
	void aChatMessageOfAnotherTypeChangesNothing() {
		TestWorld world = new TestWorld();
		world.plugin.start();
		world.plugin.addTiles(List.of(TestWorld.PLAYER_TILE));
		assertEquals("", world.errorsPosting(new ChatMessage(ChatMessageType.PUBLICCHAT, "any text")));
		// Phase, active flag and tiles all stay as start left them.
		assertEquals(0, world.plugin.getPhase());
		assertFalse(world.plugin.getActive());
		assertEquals(List.of(TestWorld.PLAYER_TILE), world.plugin.getTiles());
	}

	@Test
	void arenaAndAccountChecks() {
		TestWorld world = new TestWorld();
		assertTrue(world.plugin.isInArena());
		world.player.setLocation(new WorldPoint(3260, 9870, 0));
		assertFalse(world.plugin.isInArena());
		// An instanced region counts as the arena wherever the player stands.
		world.client.setInstanced(true);
		assertTrue(world.plugin.isInArena());

		assertFalse(world.plugin.isSoloIronman());
		world.client.setAccountType(AccountType.IRONMAN);
		assertTrue(world.plugin.isSoloIronman());
		// Group ironman also counts as solo ironman.
		world.client.setAccountType(AccountType.GROUP_IRONMAN);
		assertTrue(world.plugin.isSoloIronman());
	}

	private static <T extends Overlay> T overlay(TestWorld world, Class<T> type) {
		return world.overlays().getOverlays().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
	}

	private static BufferedImage image() {
		// 832 = 104 tiles × 8 pixels: the whole scene.
		return new BufferedImage(832, 832, BufferedImage.TYPE_INT_ARGB);
	}
}
