package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.DrinkPrayerTask;
import dorsalor.tasks.RestorePrayerTask;
import dorsalor.tasks.RunToggleTask;
import dorsalor.tasks.StaminaTask;
import dorsalor.tasks.WithdrawItemsTask;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import org.junit.jupiter.api.Test;

class SupplyAndTravelTasksTest {
	// The cloak's actions are hidden strings that read null and "".
	private static final Item CLOAK = new Item(13121, "Ardougne cloak 1", "");

	@Test
	void restorePrayerTeleportsWithTheCloakOutsideTheMonastery() {
		// Points at 50 of 70 leave prayer to restore. bankOnStart makes start() begin in banking.
		TestWorld world = prayerWorld();
		world.client.getInventory().add(CLOAK);
		world.plugin.start();
		assertTrue(world.tick().contains("Item Ardougne cloak 1: "));
		assertEquals("Restoring prayer at Ardougne Monastery", world.plugin.getManager().getCurrentTask());
	}

	@Test
	void restorePrayerBranches() {
		TestWorld world = prayerWorld();
		world.client.getEquipment().put(EquipmentInventorySlot.CAPE, CLOAK);
		world.plugin.start();
		// Not carried: the worn cloak.
		assertTrue(world.run(RestorePrayerTask.class));
		assertEquals(List.of("Item Ardougne cloak 1: "), world.log());

		// In the monastery's region, far from the altar: walk to it.
		world.client.setScene(2560, 3160, 0);
		world.player.setLocation(new WorldPoint(2580, 3180, 0));
		assertTrue(world.run(RestorePrayerTask.class));
		// The walk goes to the altar tile, not the clicked region.
		assertEquals(List.of("destination (2606, 3211, 0)"), world.log());

		world.set("ardyCloak", false);
		assertFalse(world.run(RestorePrayerTask.class));
	}

	private static TestWorld prayerWorld() {
		TestWorld world = new TestWorld().set("ardyCloak", true).set("bankOnStart", true);
		world.client.setSkillLevel(Skill.PRAYER, 70, 50);
		return world;
	}

	@Test
	void walkToTheBankWhileBanking() {
		TestWorld world = new TestWorld().set("bankOnStart", true);
		world.plugin.start();
		// This is the default bank, VARROCK_EAST.
		assertTrue(world.tick().contains("walk to (3253, 3420, 0)"));
	}

	@Test
	void withdrawTheLoadoutPauseThenEndBanking() {
		TestWorld world = bankWorld();
		world.set("bankLoadout", new Selection("Food", Map.of("Food", new BankLoadout(null, 385, 385))));
		world.plugin.start();
		// Both sharks of the loadout are withdrawn in one tick. Two idle ticks follow, and banking
		// stays on.
		assertEquals(2, Collections.frequency(world.tick(), "withdraw Shark"));
		assertEquals(List.of(), world.tick());
		assertEquals(List.of(), world.tick());
		assertTrue(world.plugin.getBanking());

		// Only the fourth tick closes the bank and ends banking.
		assertTrue(world.tick().contains("close bank"));
		assertFalse(world.plugin.getBanking());
	}

	@Test
	void withdrawBranches() {
		// No loadout selected: an error, and still banking.
		TestWorld world = bankWorld();
		world.plugin.start();
		assertFalse(world.run(WithdrawItemsTask.class));
		assertTrue(world.plugin.getBanking());

		// The bank lacks an item: nothing more is taken.
		world.set("bankLoadout", new Selection("Food", Map.of("Food", new BankLoadout(null, 385, 385, 385))));
		assertFalse(world.run(WithdrawItemsTask.class));
		assertEquals(List.of("withdraw Shark", "withdraw Shark"), world.log());
		assertTrue(world.plugin.getBanking());
	}

	private static TestWorld bankWorld() {
		TestWorld world = new TestWorld().set("bankOnStart", true);
		// This scene base puts the player three tiles from the bank tile (3253, 3420), well under
		// the 14-tile limit.
		world.client.setScene(3200, 3370, 0);
		world.player.setLocation(new WorldPoint(3250, 3420, 0));
		world.client.getBank().add(new Item(385, "Shark"));
		world.client.getBank().add(new Item(385, "Shark"));
		return world;
	}

	@Test
	void pathToTheBossDoor() {
		TestWorld world = new TestWorld();
		world.player.setLocation(new WorldPoint(3260, 9870, 0));
		world.plugin.start();
		// (3276, 9870) is the boss door tile.
		assertTrue(world.tick().contains("walk to (3276, 9870, 0)"));
		assertEquals("Pathing to Boss", world.plugin.getManager().getCurrentTask());

		// At the door with its dialog open: the option, a hidden string that reads null.
		world.player.setLocation(new WorldPoint(3276, 9870, 0));
		world.client.getDialogOptions().add(null);
		assertTrue(world.tick().contains("choose option null"));
	}

	@Test
	void outsideTheArenaOnceActiveThePluginStops() {
		TestWorld world = new TestWorld();
		world.player.setLocation(new WorldPoint(3260, 9870, 0));
		world.plugin.start();
		// Once active, leaving the arena stops the plug-in. No path is walked, the overlays go,
		// and later ticks do nothing.
		world.plugin.setActive(true);
		assertFalse(world.tick().contains("walk to (3276, 9870, 0)"));
		assertTrue(world.overlays().getOverlays().isEmpty());
		assertEquals(List.of(), world.tick());
	}

	@Test
	void toggleRunWithEnoughEnergy() {
		TestWorld world = new TestWorld();
		world.client.setRunEnabled(false);
		world.plugin.start();
		assertTrue(world.tick().contains("toggle run"));

		// At energy 9 run is not turned on.
		world.client.setEnergy(9);
		assertFalse(world.run(RunToggleTask.class));
	}

	@Test
	void staminaUnderThirtyEnergy() {
		TestWorld world = new TestWorld();
		world.client.setEnergy(20);
		// The drink actions are hidden strings that read null and "".
		world.client.getInventory().add(new Item(12625, "Stamina potion(4)", null, ""));
		world.plugin.start();
		assertTrue(world.tick().contains("Item Stamina potion(4): "));

		// While stamina is boosted, energy 20 is not enough to drink, but energy 5 is.
		world.client.setStaminaBoosted(true);
		assertFalse(world.run(StaminaTask.class));
		world.client.setEnergy(5);
		assertTrue(world.run(StaminaTask.class));
		assertEquals(List.of("Item Stamina potion(4): null"), world.log());

		world.client.setStaminaBoosted(false);
		// Unboosted, 30 does not drink; the limit is below 30.
		world.client.setEnergy(30);
		assertFalse(world.run(StaminaTask.class));
	}

	@Test
	void drinkPrayerAtTheThreshold() {
		TestWorld world = new TestWorld();
		world.client.getInventory().add(new Item(2434, "Prayer potion(4)", (String) null));
		world.client.setSkillLevel(Skill.PRAYER, 70, 20);
		world.plugin.start();
		assertTrue(world.tick().contains("Item Prayer potion(4): null"));

		world.client.setSkillLevel(Skill.PRAYER, 70, 21);
		assertFalse(world.run(DrinkPrayerTask.class));
	}
}
