// Stand-in for the host's ConfigChanged event.
package net.runelite.client.events;

/**
 * Carries no group, key or values, unlike RuneLite's event.
 */
public class ConfigChanged {
}
