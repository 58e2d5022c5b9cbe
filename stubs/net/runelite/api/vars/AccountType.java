// Stand-in for the host's AccountType.
package net.runelite.api.vars;

public enum AccountType {
	NORMAL, IRONMAN, ULTIMATE_IRONMAN, HARDCORE_IRONMAN, GROUP_IRONMAN, HARDCORE_GROUP_IRONMAN;

	public boolean isIronman() {
		return this == IRONMAN || this == ULTIMATE_IRONMAN || this == HARDCORE_IRONMAN;
	}

	public boolean isGroupIronman() {
		return this == GROUP_IRONMAN || this == HARDCORE_GROUP_IRONMAN;
	}
}
