// Stand-in for the host's BankLoadouts: takes what a loadout lacks from the Client's bank into the inventory.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts {
	// The stand-in bank answers at once, so one pass takes all; false when the bank lacks an item.
	public static boolean withdrawWithRetries(BankLoadout loadout, int retries) {
		Client client = Static.getClient();
		for (int id : loadout.getMissing()) {
			Item item = client.getBank().stream().filter(i -> i.getId() == id).findFirst().orElse(null);
			if (item == null) {
				return false;
			}
			client.getBank().remove(item);
			client.getInventory().add(item);
			client.log("withdraw " + item.getName());
		}
		return true;
	}
}
