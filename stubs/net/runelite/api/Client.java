// Stand-in for the host client's Client: the game world's state, kept as plain fields, and an action log.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.vars.AccountType;

/**
 * The host's Client is an interface backed by the running game; this class keeps that state in
 * plain fields that tests set directly.
 */
public class Client {
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<GraphicsObject> graphicsObjects = new ArrayList<>();
	private final List<Projectile> projectiles = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final List<Item> bank = new ArrayList<>();
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private final Map<Integer, EnumComposition> enums = new HashMap<>();
	private final List<String> dialogOptions = new ArrayList<>();
	private final Set<WorldPoint> blockedTiles = new HashSet<>();
	private final List<String> actionLog = new ArrayList<>();
	private int runEnergy;
	private boolean runEnabled;
	private boolean staminaBoosted;
	private int specialAttackEnergy;
	private boolean specialAttackEnabled;
	private int baseX;
	private int baseY;
	private int plane;
	private boolean instanced;
	private AccountType accountType = AccountType.NORMAL;

	public Player getLocalPlayer() { return localPlayer; }
	public void setLocalPlayer(Player localPlayer) { this.localPlayer = localPlayer; }
	public List<NPC> getNpcs() { return npcs; }
	public List<TileObject> getTileObjects() { return tileObjects; }
	public List<TileItem> getTileItems() { return tileItems; }
	public List<GraphicsObject> getGraphicsObjects() { return graphicsObjects; }
	public List<Projectile> getProjectiles() { return projectiles; }
	public List<Item> getInventory() { return inventory; }
	public Map<EquipmentInventorySlot, Item> getEquipment() { return equipment; }
	public List<Item> getBank() { return bank; }
	public List<String> getDialogOptions() { return dialogOptions; }
	public Set<WorldPoint> getBlockedTiles() { return blockedTiles; }

	public int getVarbitValue(int varbit) { return varbits.getOrDefault(varbit, 0); }
	public void setVarbit(int varbit, int value) { varbits.put(varbit, value); }

	public int getRealSkillLevel(Skill skill) { return realLevels.getOrDefault(skill, 1); }
	public int getBoostedSkillLevel(Skill skill) { return boostedLevels.getOrDefault(skill, 1); }
	public void setSkillLevel(Skill skill, int real, int boosted) {
		realLevels.put(skill, real);
		boostedLevels.put(skill, boosted);
	}

	/**
	 * An id never set gives an empty enum here, where the host reads the enum from the game's
	 * data.
	 */
	public EnumComposition getEnum(int id) { return enums.getOrDefault(id, new EnumComposition(Map.of())); }
	public void setEnum(int id, EnumComposition composition) { enums.put(id, composition); }

	public int getEnergy() { return runEnergy; }
	public void setEnergy(int runEnergy) { this.runEnergy = runEnergy; }
	public boolean isRunEnabled() { return runEnabled; }
	public void setRunEnabled(boolean runEnabled) { this.runEnabled = runEnabled; }
	public boolean isStaminaBoosted() { return staminaBoosted; }
	public void setStaminaBoosted(boolean staminaBoosted) { this.staminaBoosted = staminaBoosted; }
	public int getSpecialAttackEnergy() { return specialAttackEnergy; }
	public void setSpecialAttackEnergy(int specialAttackEnergy) { this.specialAttackEnergy = specialAttackEnergy; }
	public boolean isSpecialAttackEnabled() { return specialAttackEnabled; }
	public void setSpecialAttackEnabled(boolean specialAttackEnabled) { this.specialAttackEnabled = specialAttackEnabled; }

	public int getBaseX() { return baseX; }
	public int getBaseY() { return baseY; }
	public int getPlane() { return plane; }
	public void setScene(int baseX, int baseY, int plane) {
		this.baseX = baseX;
		this.baseY = baseY;
		this.plane = plane;
	}

	// The regions that the loaded 104 by 104 tile scene covers.
	public int[] getMapRegions() {
		List<Integer> regions = new ArrayList<>();
		// The host keeps the list the game sends when a map loads; here it is worked out from the
		// scene base. For example, baseX 3200 spans x regions 50 to 51, since 3200 >> 6 is 50 and
		// 3303 >> 6 is 51.
		for (int x = baseX >> 6; x <= (baseX + 103) >> 6; x++) {
			for (int y = baseY >> 6; y <= (baseY + 103) >> 6; y++) {
				regions.add(x << 8 | y);
			}
		}
		return regions.stream().mapToInt(Integer::intValue).toArray();
	}

	public boolean isInInstancedRegion() { return instanced; }
	public void setInstanced(boolean instanced) { this.instanced = instanced; }
	public AccountType getAccountType() { return accountType; }
	public void setAccountType(AccountType accountType) { this.accountType = accountType; }

	// What the plug-in made the player do, one line an action; the stand-in plays no reply.
	public List<String> getActionLog() { return actionLog; }
	public void log(String action) { actionLog.add(action); }
}
