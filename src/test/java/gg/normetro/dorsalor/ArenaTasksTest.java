package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.BonesLootTask;
import dorsalor.tasks.DorsalorData;
import dorsalor.tasks.HighAlchLootTask;
import dorsalor.tasks.KillingRatsTask;
import dorsalor.tasks.LootTask;
import dorsalor.tasks.PrayerFlickTask;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

/** Names and actions here are hidden strings that read null or "" at run time. */
class ArenaTasksTest {
	/**
	 * Two tiles from PLAYER_TILE on each axis, close enough for the rat and the loot to be
	 * reached.
	 */
	private static final WorldPoint NEAR = new WorldPoint(3295, 9866, 0);

	@Test
	void flickOffensivePrayersAndTheProtectionTheProjectileCallsFor() {
		TestWorld world = new TestWorld();
		world.client.getProjectiles().add(new Projectile(DorsalorData.rangedProjectileId, 30));
		world.plugin.start();
		assertTrue(world.tick().contains("flick [PIETY, PROTECT_FROM_MISSILES]"));
	}

	@Test
	void prayerFlickBranches() {
		TestWorld world = new TestWorld();
		world.plugin.start();
		// The same projectile ID with a second argument of 45 keeps magic protection, while 46
		// switches to melee. The boundary lies between them.
		world.client.getProjectiles().add(new Projectile(DorsalorData.magicProjectileId, 45));
		world.run(PrayerFlickTask.class);
		assertEquals(List.of("flick [PIETY, PROTECT_FROM_MAGIC]"), world.log());

		world.client.getProjectiles().set(0, new Projectile(DorsalorData.magicProjectileId, 46));
		world.run(PrayerFlickTask.class);
		assertEquals(List.of("flick [PIETY, PROTECT_FROM_MELEE]"), world.log());

		// With zero prayer points the task sends the plug-in to the bank.
		world.client.setSkillLevel(Skill.PRAYER, 70, 0);
		world.run(PrayerFlickTask.class);
		assertTrue(world.plugin.getBanking());

		world.client.getNpcs().clear();
		// With no NPCs left, the task only turns prayers off.
		world.run(PrayerFlickTask.class);
		assertEquals(List.of("disable prayers"), world.log());
	}

	@Test
	void killTheLiveRat() {
		TestWorld world = new TestWorld();
		// This replaces the boss with a level-1 NPC, which the rat task attacks.
		world.client.getNpcs().set(0, new NPC("", NEAR, 1, (String) null));
		world.plugin.start();
		assertTrue(world.tick().contains("NPC : null"));
	}

	@Test
	void killingRatsBranches() {
		TestWorld world = new TestWorld();
		NPC rat = new NPC("", NEAR, 1, (String) null);
		world.client.getNpcs().add(rat);
		world.plugin.start();
		// focusRats off and the boss there.
		assertFalse(world.run(KillingRatsTask.class));

		world.client.getNpcs().remove(world.boss);
		// Even with the boss gone, a rockfall stops the rat task.
		world.rockfallAt(new WorldPoint(3290, 9860, 0));
		assertFalse(world.run(KillingRatsTask.class));

		world.client.getGraphicsObjects().clear();
		rat.setDead(true);
		// Five sharks equals the default food() of 5, so the plug-in does not bank.
		for (int i = 0; i < 5; i++) {
			world.client.getInventory().add(new Item(385, "Shark", (String) null));
		}
		assertFalse(world.run(KillingRatsTask.class));
		assertFalse(world.plugin.getBanking());

		// Four sharks are one under the minimum. The task reports that it acted and sets banking.
		world.client.getInventory().remove(0);
		assertTrue(world.run(KillingRatsTask.class));
		assertTrue(world.plugin.getBanking());
	}

	@Test
	void lootOnceTheBossIsGone() {
		TestWorld world = new TestWorld();
		world.client.getTileItems().add(new TileItem("", NEAR, ""));
		world.plugin.start();
		// Loot waits while the boss NPC is still listed.
		assertFalse(world.tick().contains("TileItem : "));

		world.client.getNpcs().clear();
		assertTrue(world.tick().contains("TileItem : "));
		assertEquals("Looting", world.plugin.getManager().getCurrentTask());
	}

	@Test
	void lootWithAFullInventoryDropsEatsOrBanks() {
		TestWorld world = new TestWorld();
		world.client.getNpcs().clear();
		world.client.getTileItems().add(new TileItem("", NEAR, ""));
		world.plugin.start();
		// The inventory holds 28 items, so it is full. An item of ID 1 is dropped to make room.
		fillInventory(world, new Item(1, "", (String) null));
		assertTrue(world.run(LootTask.class));
		assertEquals(List.of("Item : null"), world.log());

		// A shark as the last item is eaten instead of dropped.
		fillInventory(world, new Item(385, "Shark", null, ""));
		assertTrue(world.run(LootTask.class));
		assertEquals(List.of("Item Shark: "), world.log());

		// All coins: there is nothing to drop or eat, so the plug-in banks.
		fillInventory(world, new Item(995, "Coins"));
		assertFalse(world.run(LootTask.class));
		assertTrue(world.plugin.getBanking());
	}

	private static void fillInventory(TestWorld world, Item last) {
		world.client.getInventory().clear();
		for (int i = 0; i < 27; i++) {
			world.client.getInventory().add(new Item(995, "Coins"));
		}
		world.client.getInventory().add(last);
	}

	@Test
	void buryCarriedBigBones() {
		TestWorld world = new TestWorld();
		world.client.getNpcs().clear();
		world.client.getInventory().add(new Item(532, "Big bones", (String) null));
		world.plugin.start();
		assertTrue(world.tick().contains("Item Big bones: null"));
	}

	@Test
	void takeBigBonesFromTheGroundUnlessTurnedOff() {
		TestWorld world = new TestWorld();
		world.client.getNpcs().clear();
		world.client.getTileItems().add(new TileItem("", NEAR, ""));
		assertTrue(world.run(BonesLootTask.class));
		assertEquals(List.of("TileItem : "), world.log());

		// The config is read on each run, so the change takes effect with no restart.
		world.set("lootBigBones", false);
		assertFalse(world.run(BonesLootTask.class));
	}

	@Test
	void highAlchAListedItem() {
		TestWorld world = new TestWorld().set("highAlch", true);
		world.client.getNpcs().clear();
		world.client.setSkillLevel(Skill.MAGIC, 99, 99);
		world.client.getInventory().add(new Item(1127, ""));
		world.plugin.start();
		List<String> actions = world.tick();
		// Both the spell cast and the item use must appear. containsAll ignores their order.
		assertTrue(actions.containsAll(List.of("cast HIGH_LEVEL_ALCHEMY", "Item : menu 0 58 0 9764864")), actions.toString());
	}

	@Test
	void highAlchBranches() {
		TestWorld world = new TestWorld().set("highAlch", true);
		world.client.setSkillLevel(Skill.MAGIC, 99, 99);
		world.client.getInventory().add(new Item(1127, ""));
		// An enemy near.
		assertFalse(world.run(HighAlchLootTask.class));

		world.client.getNpcs().clear();
		// Magic 54 fails where 99 passes, and nothing is logged.
		world.client.setSkillLevel(Skill.MAGIC, 54, 54);
		assertFalse(world.run(HighAlchLootTask.class));
		assertEquals(List.of(), world.log());
	}
}
