// Stand-in for the host's Item: an item with an id, in the inventory, the equipment or the bank.
package net.runelite.api;

import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

public class Item extends Interactable {
	private final int id;

	public Item(int id, String name, String... actions) {
		super(name, actions);
		this.id = id;
	}

	public int getId() {
		return id;
	}

	// Its inventory slot, -1 when it is not in the inventory.
	public int getSlot() {
		return Static.getClient().getInventory().indexOf(this);
	}

	/**
	 * This is only logged here and is never sent as a menu action.
	 */
	public void interact(int identifier, int opcode, int param0, int param1) {
		Static.getClient().log("Item " + getName() + ": menu " + identifier + " " + opcode + " " + param0 + " " + param1);
	}
}
