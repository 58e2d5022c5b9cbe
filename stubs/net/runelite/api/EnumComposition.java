// Stand-in for the host's EnumComposition: a game enum mapping int keys to int values.
package net.runelite.api;

import java.util.Map;

public class EnumComposition {
	private final Map<Integer, Integer> values;

	public EnumComposition(Map<Integer, Integer> values) {
		this.values = values;
	}

	public int[] getKeys() {
		return values.keySet().stream().mapToInt(Integer::intValue).toArray();
	}

	// The value of the key, 0 for a key the enum lacks.
	public int getIntValue(int key) {
		return values.getOrDefault(key, 0);
	}
}
