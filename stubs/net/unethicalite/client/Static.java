// Stand-in for the host's Static: the host's injector fills in the Client.
package net.unethicalite.client;

import com.google.inject.Inject;

import net.runelite.api.Client;

public class Static {
	@Inject
	private static Client client;

	public static Client getClient() {
		return client;
	}
}
