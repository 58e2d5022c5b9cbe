// Stand-in for the host's TaskManager: runs the tasks each tick, highest TaskDesc priority first.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;
	private int pausedTicks;

	public void add(Task task) {
		tasks.add(task);
		tasks.sort(Comparator.comparingInt(t -> -t.getClass().getAnnotation(TaskDesc.class).priority()));
	}

	// A task that acts becomes the current task; a blocking one, or one that sleeps, ends the tick.
	public void run() {
		if (pausedTicks > 0) {
			pausedTicks--;
			return;
		}
		for (Task task : tasks) {
			TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
			boolean acted = task.run();
			if (acted) {
				currentTask = desc.name();
			}
			pausedTicks = task.sleepTicks;
			task.sleepTicks = 0;
			if (pausedTicks > 0 || acted && desc.blocking()) {
				return;
			}
		}
	}

	public String getCurrentTask() {
		return currentTask;
	}
}
