// Stand-in for the host's Task: run() once a tick returns whether it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task {
	int sleepTicks;

	public abstract boolean run();

	// Pauses the task loop for the given number of ticks once this run ends.
	protected void sleep(int ticks) {
		sleepTicks = ticks;
	}
}
