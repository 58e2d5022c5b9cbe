// Stand-in for the host's ChatMessageType.
package net.runelite.api;

public enum ChatMessageType {
	GAMEMESSAGE, SPAM, PUBLICCHAT
}
