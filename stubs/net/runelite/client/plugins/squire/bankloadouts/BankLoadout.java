// Stand-in for the host's BankLoadout: the items to carry, one id an item, and the gear to wear.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public class BankLoadout {
	private final EquipmentSetup equipmentSetup;
	private final int[] itemIds;

	public BankLoadout(EquipmentSetup equipmentSetup, int... itemIds) {
		this.equipmentSetup = equipmentSetup;
		this.itemIds = itemIds;
	}

	public EquipmentSetup getEquipmentSetup() {
		return equipmentSetup;
	}

	public boolean needsToBank() {
		return !getMissing().isEmpty();
	}

	// The loadout's ids that the inventory lacks, once for each missing item.
	public List<Integer> getMissing() {
		List<Integer> carried = new ArrayList<>();
		for (Item item : Static.getClient().getInventory()) {
			carried.add(item.getId());
		}
		List<Integer> missing = new ArrayList<>();
		for (int id : itemIds) {
			if (!carried.remove(Integer.valueOf(id))) {
				missing.add(id);
			}
		}
		return missing;
	}
}
