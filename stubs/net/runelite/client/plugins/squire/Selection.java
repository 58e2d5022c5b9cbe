// Stand-in for the host's loadout selection setting: the chosen name among saved BankLoadouts or EquipmentSetups.
package net.runelite.client.plugins.squire;

import java.util.Map;

public class Selection {
	private final String selected;
	private final Map<String, ?> saved;

	public Selection(String selected, Map<String, ?> saved) {
		this.selected = selected;
		this.saved = saved;
	}

	public String getSelected() {
		return selected;
	}

	// The saved entry of the chosen name, or null when there is none of that type.
	public <T> T selected(Class<T> type) {
		Object entry = selected == null ? null : saved.get(selected);
		return type.isInstance(entry) ? type.cast(entry) : null;
	}
}
