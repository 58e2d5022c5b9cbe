package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.AttackBossTask;
import dorsalor.tasks.DodgeRockfallTask;
import dorsalor.tasks.EatFoodTask;
import dorsalor.tasks.SpecGearTask;
import dorsalor.tasks.UseThrallTask;

import java.util.List;
import java.util.Map;

import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

class FightTasksTest {
	@Test
	void attackWhenIdleNotWhenTheBossIsDead() {
		TestWorld world = new TestWorld();
		world.plugin.start();
		// The boss's name reads null and its action reads "", which gives this entry.
		assertTrue(world.tick().contains("NPC null: "));

		world.boss.setDead(true);
		assertFalse(world.run(AttackBossTask.class));
		assertEquals(List.of(), world.log());
	}

	@Test
	void rockfallMovesToTheNearestFreeMeleeTileBesideTheNamedNpc() {
		TestWorld world = new TestWorld();
		world.rockfallAt(TestWorld.PLAYER_TILE);
		// findTarget looks for the melee tiles of the NPC named by a hidden XOR string, which reads "".
		world.client.getNpcs().add(new NPC("", new WorldPoint(3295, 9868, 0), 1));
		// With the east tile blocked, the south tile wins over the north tile, which is just as
		// near. The search order decides such ties.
		world.client.getBlockedTiles().add(new WorldPoint(3296, 9868, 0));
		world.plugin.start();
		assertTrue(world.tick().contains("destination (3295, 9867, 0)"));
	}

	@Test
	void noRockfallNoMove() {
		TestWorld world = new TestWorld();
		// A rockfall off the player's tile causes no move.
		world.rockfallAt(new WorldPoint(3296, 9868, 0));
		assertFalse(world.run(DodgeRockfallTask.class));
		assertEquals(List.of(), world.log());
	}

	@Test
	void thrallOnlyWhenEngagedOffCooldownAndWithTheBook() {
		TestWorld world = new TestWorld();
		world.client.setSkillLevel(Skill.MAGIC, 99, 99);
		world.plugin.start();
		assertFalse(world.run(UseThrallTask.class));

		// Interacting with the boss counts as engaged. Without the book, the task still declines.
		world.player.setInteracting(world.boss);
		assertFalse(world.run(UseThrallTask.class));

		world.client.getEquipment().put(EquipmentInventorySlot.SHIELD, new Item(25818, "Book of the dead"));
		// Varbit 12413 at 1 blocks the cast, as the cooldown; at 0 the cast goes ahead.
		world.client.setVarbit(12413, 1);
		assertFalse(world.run(UseThrallTask.class));

		world.client.setVarbit(12413, 0);
		assertTrue(world.run(UseThrallTask.class));
		assertEquals(List.of("cast RESURRECT_GREATER_GHOST 0 57"), world.log());
	}

	@Test
	void eatAtTheThresholdThenPause() {
		TestWorld world = new TestWorld().set("eatAt", 60);
		// The eat action is a hidden string that reads null.
		world.client.getInventory().add(new Item(385, "Shark", (String) null));
		world.client.setSkillLevel(Skill.HITPOINTS, 99, 60);
		world.plugin.start();
		assertTrue(world.tick().contains("Item Shark: null"));
		assertEquals("Eating food", world.plugin.getManager().getCurrentTask());
		// On the tick after eating, nothing is done.
		assertEquals(List.of(), world.tick());
	}

	@Test
	void outOfFoodSendsThePluginToTheBank() {
		TestWorld world = new TestWorld();
		// Health 10 with no food in the inventory sends the plug-in to the bank instead of eating.
		world.client.setSkillLevel(Skill.HITPOINTS, 99, 10);
		world.plugin.start();
		assertFalse(world.run(EatFoodTask.class));
		assertTrue(world.plugin.getBanking());
	}

	@Test
	void specWithTheSpecGearWhenEnergyAndTheVarbitAllow() {
		// Enum 906 maps a weapon ID to its spec cost. Here 1215 maps to 250.
		TestWorld world = specWorld(Map.of(1215, 250));
		world.plugin.start();
		List<String> actions = world.tick();
		assertTrue(actions.containsAll(List.of("equip Dragon dagger", "toggle spec")), actions.toString());
	}

	@Test
	void specBranches() {
		// The weapon has no spec cost: a warning, and neither swap nor spec.
		TestWorld world = specWorld(Map.of());
		assertFalse(world.run(SpecGearTask.class));
		assertEquals(List.of(), world.log());

		// Too little energy: the loadout's gear goes back on.
		world = specWorld(Map.of(1215, 250));
		// With energy at 20 the task does not spec and puts the loadout's weapon back on.
		world.client.setSpecialAttackEnergy(20);
		assertFalse(world.run(SpecGearTask.class));
		assertEquals(List.of("equip Abyssal whip"), world.log());

		// The varbit under 40: the same.
		world = specWorld(Map.of(1215, 250));
		// 40 is the lowest value that allows the spec; 39 falls back like low energy.
		world.client.setVarbit(6099, 39);
		assertFalse(world.run(SpecGearTask.class));
		assertEquals(List.of("equip Abyssal whip"), world.log());

		// No spec gear selected: nothing.
		world = specWorld(Map.of(1215, 250)).set("specGear", new Selection(null, Map.of()));
		assertFalse(world.run(SpecGearTask.class));
		assertEquals(List.of(), world.log());
	}

	private static TestWorld specWorld(Map<Integer, Integer> specCosts) {
		TestWorld world = new TestWorld();
		// The spec setup wields 1215 and the loadout wields 4151. Both are carried, so the swap
		// can go either way.
		EquipmentSetup spec = new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 1215));
		EquipmentSetup melee = new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4151));
		world.set("specGear", new Selection("Spec", Map.of("Spec", spec)));
		world.set("bankLoadout", new Selection("Melee", Map.of("Melee", new BankLoadout(melee))));
		world.client.setEnum(906, new EnumComposition(specCosts));
		world.client.setSpecialAttackEnergy(100);
		world.client.setVarbit(6099, 40);
		world.client.getInventory().add(new Item(1215, "Dragon dagger"));
		world.client.getInventory().add(new Item(4151, "Abyssal whip"));
		return world;
	}

	@Test
	void drinkACombatPotionWhenTheBoostHasWornOff() {
		TestWorld world = new TestWorld();
		// Strength at its base level means no boost remains, so the potion is drunk.
		world.client.setSkillLevel(Skill.STRENGTH, 99, 99);
		world.client.getInventory().add(new Item(12695, "Super combat potion(4)", "Drink"));
		world.plugin.start();
		assertTrue(world.tick().contains("Item Super combat potion(4): Drink"));
	}
}
