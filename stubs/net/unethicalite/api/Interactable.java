// Stand-in for the host's interactable entities: a name, menu actions, and interact() that logs on the Client.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public abstract class Interactable {
	private final String name;
	private final List<String> actions;

	protected Interactable(String name, String... actions) {
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public String getName() {
		return name;
	}

	public boolean hasAction(String... actions) {
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	public boolean hasAction(Predicate<String> filter) {
		return actions.stream().anyMatch(filter);
	}

	// Uses the first of the given actions that this entity has; does nothing when it has none.
	public void interact(String... actions) {
		// Only logs here, while the host's interact sends the menu action to the game.
		for (String action : actions) {
			if (this.actions.contains(action)) {
				Static.getClient().log(getClass().getSimpleName() + " " + name + ": " + action);
				return;
			}
		}
	}
}
