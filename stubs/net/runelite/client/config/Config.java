// Stand-in for the host's Config: the type every plug-in config interface extends.
package net.runelite.client.config;

public interface Config {
}
