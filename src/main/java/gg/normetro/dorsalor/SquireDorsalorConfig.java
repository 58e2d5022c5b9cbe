package gg.normetro.dorsalor;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.Selection;

import java.util.Map;

/**
 * TestWorld.set writes under this same group key. Renaming it loses stored settings and breaks the
 * tests.
 */
@ConfigGroup("squiredorsalor")
public interface SquireDorsalorConfig extends Config {
	@ConfigItem(keyName = "bank", name = "Bank", description = "Bank to restock at")
	default BankLocation bank() {
		return BankLocation.VARROCK_EAST;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "Loadout to withdraw at the bank")
	default Selection bankLoadout() {
		// A null name with an empty map means no loadout is selected. WithdrawItemsTask then
		// reports an error and banking goes on.
		return new Selection(null, Map.of());
	}

	@ConfigItem(keyName = "specGear", name = "Spec gear", description = "Equipment setup to special attack with")
	default Selection specGear() {
		return new Selection(null, Map.of());
	}

	@ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Restock before the first fight")
	default boolean bankOnStart() {
		return false;
	}

	/**
	 * Five carried sharks keep fighting; with four, KillingRatsTask sends the plug-in to the bank.
	 */
	@ConfigItem(keyName = "food", name = "Food", description = "Food to keep; fewer sends you to the bank")
	default int food() {
		return 5;
	}

	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Health to eat at")
	default int eatAt() {
		// Health equal to this value already eats: with eatAt 60 and health 60, the test eats.
		return 50;
	}

	@ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Prayer points to drink at")
	default int drinkPrayerAt() {
		// Points equal to this value drink: 20 drinks, 21 does not.
		return 20;
	}

	@ConfigItem(keyName = "focusRats", name = "Focus rats", description = "Kill the giant rats while the boss is up")
	default boolean focusRats() {
		return false;
	}

	@ConfigItem(keyName = "lootBoosting", name = "Loot boosting", description = "Loot boosting potions too")
	default boolean lootBoosting() {
		return false;
	}

	@ConfigItem(keyName = "lootBigBones", name = "Loot big bones", description = "Take and bury big bones")
	default boolean lootBigBones() {
		return true;
	}

	@ConfigItem(keyName = "highAlch", name = "High alch", description = "High alch the listed loot")
	default boolean highAlch() {
		return false;
	}

	@ConfigItem(keyName = "ardyCloak", name = "Ardougne cloak", description = "Restore prayer at the monastery altar")
	default boolean ardyCloak() {
		return false;
	}
}
