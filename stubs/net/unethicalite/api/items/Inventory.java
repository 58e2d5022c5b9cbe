// Stand-in for the host's Inventory query over the Client's 28 inventory slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
	public static Item getFirst(Predicate<Item> filter) {
		return Static.getClient().getInventory().stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids) {
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static boolean contains(int... ids) {
		return getFirst(ids) != null;
	}

	public static int getCount(Predicate<Item> filter) {
		return (int) Static.getClient().getInventory().stream().filter(filter).count();
	}

	public static boolean isFull() {
		return Static.getClient().getInventory().size() >= 28;
	}
}
