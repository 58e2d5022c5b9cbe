// Stand-in for the host's Bank widget helpers.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
	/**
	 * Only logs here, while the host closes the bank widget.
	 */
	public static void close() {
		Static.getClient().log("close bank");
	}
}
