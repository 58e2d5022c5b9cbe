// Stand-in for the host's Widget: an interface component.
package net.runelite.api.widgets;

public class Widget {
}
