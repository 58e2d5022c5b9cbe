package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)
public class EatFoodTask extends DorsalorTask
{
	static {
		initIntConstants();
		initStringConstants();
	}

	@Inject
	protected EatFoodTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
		super(dorsalor, config, eventHandler, client);
	}
	
	@Override
	public boolean execute()
	{
		if (greaterThan(Combat.getCurrentHealth(), config.eatAt()))
		{
			return false;
		}
		
		Item food = Inventory.getFirst(i -> i.hasAction(stringConstants[2]));
		
		if (isNull(food))
		{
			Log.error(stringConstants[(0x42 & ~(0x2c ^ 0x6e))]);
			dorsalor.setBanking(((0x2f ^ 0x18) & ~(0xd1 ^ 0xe0)) != 0);
			return false;
		}

		food.interact(stringConstants[1]);
		sleep(3);
		return true;
	}

	private static void initIntConstants() {
		intConstants = new int[4];
		intConstants[0] = 0;
		intConstants[1] = " ".length();
		intConstants[2] = "   ".length();
		intConstants[3] = "  ".length();
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[2]];
		stringConstants[intConstants[0]] = decryptBlowfish("", "");
		stringConstants[intConstants[1]] = decryptBlowfish("", "");
		stringConstants[intConstants[3]] = decryptBlowfish("", "");
	}

	private static String decryptBlowfish(String str, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 
					"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
						.decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {ex.printStackTrace();}
		return null;
	}

	private static String[] stringConstants;
	private static int[] intConstants;
	private static boolean isNull(Object obj) {return obj == null;}
    private static boolean greaterThan(int a, int b) {return a > b;}
}
