// Stand-in for the host's Skill.
package net.runelite.api;

public enum Skill {
	STRENGTH, HITPOINTS, PRAYER, MAGIC
}
