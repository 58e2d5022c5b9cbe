// Stand-in for the host's SquirePlugin: a plug-in that is its own Guice module and runs its tasks each game tick.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public abstract class SquirePlugin implements Module {
	private final TaskManager manager = new TaskManager();
	@Inject
	private Injector injector;
	private Instant started;
	private boolean running;
	private boolean paintDisabled;

	@Override
	public void configure(Binder binder) {
	}

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	// Creates every task through the plug-in's injector and starts the loop.
	public void start() {
		started = Instant.now();
		for (Class<?> type : tasks()) {
			manager.add((Task) injector.getInstance(type));
		}
		running = true;
		onStart();
	}

	public void forceStop() {
		running = false;
		onStop();
	}

	@Subscribe
	public void onGameTick(GameTick event) {
		if (running) {
			manager.run();
		}
	}

	public TaskManager getManager() {
		return manager;
	}

	public Instant getStarted() {
		return started;
	}

	public boolean isPaintDisabled() {
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled) {
		this.paintDisabled = paintDisabled;
	}
}
