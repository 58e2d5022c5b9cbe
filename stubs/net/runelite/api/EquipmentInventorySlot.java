// Stand-in for the host's EquipmentInventorySlot.
package net.runelite.api;

public enum EquipmentInventorySlot {
	CAPE, WEAPON, SHIELD
}
