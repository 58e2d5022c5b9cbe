// Stand-in for the host's EventBus: calls each @Subscribe method whose parameter takes the event, by priority.
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
	private record Subscriber(Object owner, Method method, float priority) {
	}

	private final List<Subscriber> subscribers = new ArrayList<>();

	public void register(Object owner) {
		// Only public methods count here, while RuneLite also registers non-public ones.
		for (Method method : owner.getClass().getMethods()) {
			Subscribe subscribe = method.getAnnotation(Subscribe.class);
			if (subscribe != null && method.getParameterCount() == 1) {
				subscribers.add(new Subscriber(owner, method, subscribe.priority()));
			}
		}
		subscribers.sort(Comparator.comparingDouble(subscriber -> -subscriber.priority()));
	}

	public void unregister(Object owner) {
		subscribers.removeIf(subscriber -> subscriber.owner() == owner);
	}

	// A subscriber's exception is printed and the others are still called; (un)registering meanwhile applies to the next post.
	public void post(Object event) {
		for (Subscriber subscriber : new ArrayList<>(subscribers)) {
			if (subscriber.method().getParameterTypes()[0].isInstance(event)) {
				try {
					subscriber.method().invoke(subscriber.owner(), event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
