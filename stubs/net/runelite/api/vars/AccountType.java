// Stand-in for the host's AccountType.
package net.runelite.api.vars;

/**
 * Lacks the host's hardcore kinds.
 */
public enum AccountType {
	NORMAL, IRONMAN, ULTIMATE_IRONMAN, GROUP_IRONMAN;

	public boolean isIronman() {
		return this == IRONMAN || this == ULTIMATE_IRONMAN;
	}

	public boolean isGroupIronman() {
		return this == GROUP_IRONMAN;
	}
}
