/*
 * Holds the shared run state of a task-driven plugin that its tasks and overlays read and write: a
 * phase counter, ready, active, banking and waiting flags, a set of prayers and a list of world
 * tiles. onStart subscribes the injected event handler to the event bus, resets it, adds the info
 * box and fight overlay, sets the phase from the integer table, takes the banking flag from config
 * and sets the active flag. onStop undoes the subscription and both overlays. tasks() gives the
 * base plugin its task classes in a fixed order. Several flag and counter values come from a
 * static integer table that is filled when the class loads.
 */
package gg.normetro.dorsalor;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;
import dorsalor.tasks.BonesLootTask;
import dorsalor.tasks.AttackBossTask;
import dorsalor.tasks.DodgeRockfallTask;
import dorsalor.tasks.DrinkBoostTask;
import dorsalor.tasks.DrinkPrayerTask;
import dorsalor.tasks.EatFoodTask;
import dorsalor.tasks.HighAlchLootTask;
import dorsalor.tasks.KillingRatsTask;
import dorsalor.tasks.LootTask;
import dorsalor.tasks.PathToBossTask;
import dorsalor.tasks.PrayerFlickTask;
import dorsalor.tasks.RestorePrayerTask;
import dorsalor.tasks.RunToggleTask;
import dorsalor.tasks.DorsalorData;
import dorsalor.tasks.DorsalorEventHandler;
import dorsalor.tasks.DorsalorOverlay;
import dorsalor.tasks.SpecGearTask;
import dorsalor.tasks.StaminaTask;
import dorsalor.tasks.UseThrallTask;
import dorsalor.tasks.WalkToBankTask;
import dorsalor.tasks.WithdrawItemsTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@PluginDescriptor(
	name = "Squire Dorsalor",
	description = "Squire Dorsalor",
	enabledByDefault = false,
	tags = {"Dorsalor", "rat", "king", "combat"}
)
public class SquireDorsalor extends SquirePlugin {
	// The getter hands out this same set, so additions or removals by any caller change the state
	// every other holder sees.
	private final HashSet<Prayer> prayers = new HashSet<>();

	public int getPhase() {
		return phase;
	}

	// Advanced by incrementPhase; the info box shows it as the kill count and derives an hourly
	// rate from it.
	int phase;

	boolean active;
	public HashSet<Prayer> getPrayers() {
		return prayers;
	}

	public boolean getReady() {
		return ready;
	}

	public boolean getActive() {
		return active;
	}

	boolean ready;
	@Inject
	private DorsalorOverlay fightOverlay;
	boolean banking;
	@Inject
	private SquireDorsalorBox infoBox;
	@Inject
	private SquireDorsalorConfig config;

	// Checks the instanced-region test first, then whether DorsalorData.area contains the local
	// player; either match returns the first table entry tested against zero, and no match returns
	// the second entry tested the same way.
	public boolean isInArena() {
		if (toBool(Static.getClient().isInInstancedRegion() ? 1 : 0)) {
			return this.constants[0] != 0;
		}
		if (toBool(DorsalorData.area.contains(Players.getLocal()) ? 1 : 0)) {
			return this.constants[0] != 0;
		}
		return this.constants[1] != 0;
	}

	// True when the account type reports either ironman or group ironman.
	public boolean isSoloIronman() {
		return (LocalPlayer.getAccountType().isIronman() || LocalPlayer.getAccountType().isGroupIronman());
	}

	@Inject
	private DorsalorEventHandler listener;


	public DorsalorEventHandler getListener() {
		return listener;
	}

	// The body is empty, so config edits made while running change nothing here; banking is read
	// from config only in onStart.
	@Subscribe
	public void onConfigChanged(ConfigChanged event) {
	}


	// Duplicates are allowed because the add methods append without checks, and a single
	// List.remove call drops only the first matching point.
	List<WorldPoint> tiles;

	@Inject
	private EventBus eventBus;

	public void setPhase(int phase) {
		this.phase = phase;
	}

	// Each call adds the first table entry to the phase rather than a literal one.
	public void incrementPhase() {
		this.phase += this.constants[0];
	}

	boolean waiting;

	public boolean isWaiting() {
		return this.waiting;
	}

	public void setWaiting(boolean waiting) {
		this.waiting = waiting;
	}

	@Inject
	private OverlayManager overlayManager;
	// Static and filled by the static block, which runs when the class initialises and so before
	// the constructor reads it.
	private static int[] constants;

	// Fills waiting and banking from the table and starts with an empty tile list; onStart later
	// replaces banking with the config value.
	public SquireDorsalor() {
		this.waiting = (this.constants[0] != 0);
		this.tiles = new ArrayList<>();
		this.banking = (this.constants[1] != 0);
	}

	// Subscribes the handler before resetting it and adds both overlays before the phase and flags
	// are set.
	protected void onStart() {
		this.eventBus.register(listener);
		this.listener.resetState();
		this.overlayManager.add(this.infoBox);
		this.overlayManager.add(this.fightOverlay);
		setPhase(this.constants[1]);
		this.banking = (this.config.bankOnStart());
		setActive((this.constants[1] != 0));
	}

	public void addArea(WorldArea area) {
		this.tiles.addAll(area.toWorldPointList());
	}

	protected void onStop() {
		this.eventBus.unregister(listener);
		this.overlayManager.remove(this.infoBox);
		this.overlayManager.remove(this.fightOverlay);
	}

	// Replaces the tile list with the points of the given areas; an empty list leaves it empty.
	public void setAreas(List<WorldArea> areas) {
		this.tiles.clear();
		for (WorldArea area : areas) {
			this.tiles.addAll(area.toWorldPointList());
		}
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	// Each point is checked and removed once, so a point that was added twice still remains after
	// one call.
	public void removeArea(WorldArea area) {
		area.toWorldPointList().forEach(p ->
			{
				if (toBool(this.tiles.contains(p) ? 1 : 0)) {
					this.tiles.remove(p);
				}
			}
		);
	}

	public void removeTiles(List<WorldPoint> points) {
		points.forEach(p ->
			{
				if (toBool(this.tiles.contains(p) ? 1 : 0)) {
					this.tiles.remove(p);
				}
			}
		);
	}

	public void addAreas(List<WorldArea> areas) {
		for (WorldArea area : areas) {
			this.tiles.addAll(area.toWorldPointList());
		}
	}

	public List<WorldPoint> getTiles() {
		return this.tiles;
	}

	public void clearTiles() {
		this.tiles.clear();
	}

	public void addTiles(List<WorldPoint> points) {
		this.tiles.addAll(points);
	}

	public void setActive(boolean active) {
		this.active = active;
	}


	// The base plugin receives the classes in this order; PathToBossTask is listed twice.
	protected Class<?>[] tasks() {
		return new Class[]{
			RestorePrayerTask.class,
			WalkToBankTask.class,
			PathToBossTask.class,
			WithdrawItemsTask.class,
			PathToBossTask.class,
			SpecGearTask.class,
			AttackBossTask.class,
			UseThrallTask.class,
			KillingRatsTask.class,
			DodgeRockfallTask.class,
			PrayerFlickTask.class,
			EatFoodTask.class,
			HighAlchLootTask.class,
			LootTask.class,
			BonesLootTask.class,
			StaminaTask.class,
			DrinkBoostTask.class,
			DrinkPrayerTask.class,
			RunToggleTask.class
		};
	}

	public boolean getBanking() {
		return this.banking;
	}

	public void setBanking(boolean banking) {
		this.banking = banking;
	}

	// Guice provider that builds the config proxy through ConfigManager, so SquireDorsalorConfig
	// can be injected elsewhere.
	@Provides
	SquireDorsalorConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireDorsalorConfig.class);
	}

	// Any non-zero value counts as true.
	private static boolean toBool(int value) {
		return (value != 0);
	}

	static {
		initConstants();
	}

	// Table of small integers (0..19) computed at class load
	private static void initConstants() {
		// Each entry is worked out from arithmetic on literals; the index each use reads must stay
		// in step with these assignments.
		constants = new int[20];
		constants[0] = " ".length();
		constants[1] = (0xed ^ 0x85 ^ (5 ^ 0x20)) & (0x2c ^ 0xc ^ (0xd1 ^ 0xbc) ^ -" ".length());
		constants[2] = 0xb1 ^ 0xa2;
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 94 + 89 - 50 + 2 ^ 121 + 43 - 86 + 53;
		constants[6] = 0x66 ^ 0x63;
		constants[7] = 0xa7 ^ 0x80 ^ (0x36 ^ 0x17);
		constants[8] = 0x3b ^ 0x3c;
		constants[9] = 0x55 ^ 0x5d;
		constants[10] = 0x9e ^ 0x97;
		constants[11] = 0x22 ^ 0x28;
		constants[12] = 0xb1 ^ 0xba;
		constants[13] = 0x2c ^ 0x20;
		constants[14] = 0xa4 ^ 0xa9;
		constants[15] = 0x70 ^ 0x7f ^ " ".length();
		constants[16] = 0x6d ^ 0x62;
		constants[17] = 0x30 ^ 0x20;
		constants[18] = 0x5b ^ 0x6a ^ (0x3b ^ 0x1b);
		constants[19] = 89 + 119 - 149 + 127 ^ 59 + 57 - 24 + 76;
	}
}
