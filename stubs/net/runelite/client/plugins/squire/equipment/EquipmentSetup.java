// Stand-in for the host's EquipmentSetup: an item id for each slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class EquipmentSetup {
	private final Map<EquipmentInventorySlot, Integer> items;

	public EquipmentSetup(Map<EquipmentInventorySlot, Integer> items) {
		this.items = items;
	}

	// The item id for the slot, -1 when the setup leaves it empty.
	public int get(EquipmentInventorySlot slot) {
		return items.getOrDefault(slot, -1);
	}

	public boolean isEquipped() {
		Map<EquipmentInventorySlot, Item> worn = Static.getClient().getEquipment();
		return items.entrySet().stream()
			.allMatch(entry -> worn.containsKey(entry.getKey()) && worn.get(entry.getKey()).getId() == entry.getValue());
	}

	// Puts on the setup's items that the inventory holds; what was worn in their slots goes to the inventory.
	public void swap() {
		Client client = Static.getClient();
		items.forEach((slot, id) -> client.getInventory().stream().filter(item -> item.getId() == id).findFirst()
			.ifPresent(item -> {
				client.getInventory().remove(item);
				Item worn = client.getEquipment().put(slot, item);
				if (worn != null) {
					client.getInventory().add(worn);
				}
				client.log("equip " + item.getName());
			}));
	}
}
