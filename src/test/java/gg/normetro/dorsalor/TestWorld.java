package gg.normetro.dorsalor;

import com.google.inject.Injector;

import dorsalor.example.DorsalorExample;
import dorsalor.tasks.DorsalorData;
import gg.normetro.client.plugins.fw.Task;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * The player in the boss's arena, the plug-in wired as the example wires it. The boss's name and
 * the menu actions are hidden strings that read null or "" at run time, so the world holds them that way.
 */
class TestWorld {
	/**
	 * This matches the example's player tile, so tests and example measure from the same place.
	 */
	static final WorldPoint PLAYER_TILE = new WorldPoint(3297, 9868, 0);

	final Client client = new Client();
	final Player player = new Player("Squire", PLAYER_TILE);
	final NPC boss = new NPC(null, new WorldPoint(3298, 9867, 0), 3, "");
	final Injector injector;
	final SquireDorsalor plugin;

	TestWorld() {
		client.setScene(3248, 9816, 0);
		client.setLocalPlayer(player);
		client.getNpcs().add(boss);
		client.setSkillLevel(Skill.HITPOINTS, 99, 99);
		client.setSkillLevel(Skill.PRAYER, 70, 70);
		client.setEnergy(100);
		client.setRunEnabled(true);
		// The host's wiring is reused, so tests run against the same injector setup the example
		// shows.
		injector = DorsalorExample.wire(client);
		plugin = injector.getInstance(SquireDorsalor.class);
	}

	TestWorld set(String key, Object value) {
		// The group must equal SquireDorsalorConfig's @ConfigGroup, or the plug-in never sees the
		// value.
		injector.getInstance(ConfigManager.class).setConfiguration("squiredorsalor", key, value);
		return this;
	}

	void rockfallAt(WorldPoint tile) {
		client.getGraphicsObjects().add(new GraphicsObject(DorsalorData.rockfallGraphicsId, LocalPoint.fromWorld(client, tile)));
	}

	// Runs one game tick; returns what the plug-in made the player do.
	List<String> tick() {
		// The log is cleared first so the result holds only this tick's actions.
		client.getActionLog().clear();
		post(new GameTick());
		// A copy is returned, because the next tick clears the live log.
		return new ArrayList<>(client.getActionLog());
	}

	void post(Object event) {
		injector.getInstance(EventBus.class).post(event);
	}

	// What a subscriber threw while the event was posted, as the event bus prints it.
	String errorsPosting(Object event) {
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stream is restored in finally even if post throws, so later error output is not
		// captured by mistake.
		System.setErr(new PrintStream(printed, true));
		try {
			post(event);
		} finally {
			System.setErr(err);
		}
		return printed.toString();
	}

	// One run of a task as the plug-in's injector creates it; returns whether it acted.
	boolean run(Class<? extends Task> type) {
		client.getActionLog().clear();
		// The task comes from the injector so its @Inject fields are filled. Each call may build a
		// new task.
		return injector.getInstance(type).run();
	}

	List<String> log() {
		// This is the live log, not a copy; the next run or tick clears it.
		return client.getActionLog();
	}

	OverlayManager overlays() {
		return injector.getInstance(OverlayManager.class);
	}
}
