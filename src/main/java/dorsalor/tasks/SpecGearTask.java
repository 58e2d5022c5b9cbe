package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearTask extends DorsalorTask
{
	static {
		initIntConstants();
		initStringConstants();
	}

	@Inject
	protected SpecGearTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
		super(dorsalor, config, eventHandler, client);
	}
	
	@Override
	public boolean execute()
	{
		String specGear = config.specGear().getSelected();

		if (!isNonNull(specGear) || isNonZero(specGear.equals(stringConstants[0])? 1:0)) {
			return false;
		}

		if (greaterOrEqual(CombatOptions.getSpecialAttackEnergy(), getSpecialAttackCost())
				&& !lessThan(eventHandler.getBitValue(), 40)) {
			int weaponId = getSpecGearSetup().get(EquipmentInventorySlot.WEAPON);

			// The spec weapon must have an entry in the spec cost enum
			if (isZero((Arrays.stream(Static.getClient().getEnum(906).getKeys())
					.anyMatch((weapon) -> equal(weapon, weaponId)) ? 1 : 0))) {
						Log.warn(stringConstants[(" ".length() & ("   ".length() ^ (" ".length() ^ -" ".length())))]);
						return false;
			}

			if (isZero(getSpecGearSetup().isEquipped()? 1:0)) {
				getSpecGearSetup().swap();
			}

			if (isNonZero(CombatOptions.isSpecialAttackActivated()? 1:0)) {
				return false;
			}

			Combat.toggleSpec();
			return true;
		}

		equipBankLoadout();
		return false;
	}

	private static void initIntConstants() {
		intConstants = new int[6];
		intConstants[0] = (0xae ^ 0xba ^ "   ".length()) & ((0xc ^ 7) & ~(0x66 ^ 0x6d) ^ (0xa9 ^ 0xbe) ^ -" ".length());
		intConstants[1] = 0x3c ^ 0x14;
		intConstants[2] = -(~0x17c5 & 0x77f7) & (~0x840 & 0x6bfb);
		intConstants[3] = " ".length();
		intConstants[4] = 0x37 ^ 0x27 ^ (0xb8 ^ 0xa2);
		intConstants[5] = "  ".length();
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[5]];
		stringConstants[intConstants[0]] = decodeXor("", "");
		stringConstants[intConstants[3]] = decodeXor("", "");
	}

	private static String decodeXor(String str, String key) {
		str = new String(Base64.getDecoder()
				.decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] charArray = key.toCharArray();
		int i = 0;
		for(char c : str.toCharArray()) {
			int xor = (c ^ charArray[i % charArray.length]);
			builder.append((char) xor);
			i++;
		}
		return String.valueOf(builder);
	}

	private static String[] stringConstants;
	private static int[] intConstants;
	private static boolean isZero(int a) {return a == 0;}
    private static boolean equal(int a, int b) {return a == b;}
    private static boolean lessThan(int a, int b) {return a < b;}
    private static boolean isNonZero(int a) {return a != 0;}
    private static boolean isNonNull(Object obj) {return obj != null;}
    private static boolean greaterOrEqual(int a, int b) {return a >= b;}
	
	private void equipBankLoadout()
    {
        BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);
        EquipmentSetup setup = loadout.getEquipmentSetup();
        
        if (isZero(setup.isEquipped()? 1:0))
        {
            setup.swap();
        }
    }
	
	private int getSpecialAttackCost()
	{
		int weaponId = getSpecGearSetup().get(EquipmentInventorySlot.WEAPON);
		return Static.getClient().getEnum(906).getIntValue(weaponId) / 10;
	}
	
	private EquipmentSetup getSpecGearSetup() {
        return config.specGear().selected(EquipmentSetup.class);
    }
}
