// Stand-in for the host's Magic: casting logs the spell on the Client.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic {
	/**
	 * Only logs here, while the host casts the spell in the game.
	 */
	public static void cast(Spell spell) {
		Static.getClient().log("cast " + spell);
	}

	public static void cast(Spell spell, int actionIndex, int option) {
		Static.getClient().log("cast " + spell + " " + actionIndex + " " + option);
	}
}
