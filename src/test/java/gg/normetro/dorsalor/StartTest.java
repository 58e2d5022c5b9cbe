package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.DorsalorOverlay;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void startRegistersTheHandlerAndOverlaysAndStopUndoesIt() {
		TestWorld world = new TestWorld();
		ChatMessage kill = new ChatMessage(ChatMessageType.GAMEMESSAGE, "a kill");
		// Before start, no handler is registered, so nothing is printed.
		assertEquals("", world.errorsPosting(kill));

		world.plugin.start();
		assertTrue(world.overlays().getOverlays().stream().anyMatch(SquireDorsalorBox.class::isInstance));
		assertTrue(world.overlays().getOverlays().stream().anyMatch(DorsalorOverlay.class::isInstance));
		// The handler now gets game messages: its hidden kill text reads null, and contains(null) throws.
		assertTrue(world.errorsPosting(kill).contains("NullPointerException"));

		world.plugin.forceStop();
		// forceStop removes both overlays and unregisters the handler. Later ticks do nothing.
		assertTrue(world.overlays().getOverlays().isEmpty());
		assertEquals("", world.errorsPosting(kill));
		assertEquals(List.of(), world.tick());
	}

	@Test
	void theBlockingDodgeEndsTheTickBeforeTheAttack() {
		TestWorld world = new TestWorld();
		world.rockfallAt(TestWorld.PLAYER_TILE);
		world.plugin.start();

		List<String> actions = world.tick();
		// The dodge ends the tick, so no attack appears alongside it.
		assertTrue(actions.contains("destination (3296, 9867, 0)"), actions.toString());
		assertFalse(actions.contains("NPC null: "), actions.toString());
		assertEquals("Dodging Rockfall", world.plugin.getManager().getCurrentTask());

		world.client.getGraphicsObjects().clear();
		// Once the rock is gone, the next tick attacks.
		assertTrue(world.tick().contains("NPC null: "));
		assertEquals("Attack Boss", world.plugin.getManager().getCurrentTask());
	}
}
