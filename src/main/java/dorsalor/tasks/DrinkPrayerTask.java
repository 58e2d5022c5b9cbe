package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task
{
	private final SquireDorsalorConfig config;
	private final DorsalorEventHandler state;
	private final SquireDorsalor dorsalor;

	static {
		initIntConstants();
		initStringConstants();
	}
	
	@Inject
	public DrinkPrayerTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.dorsalor = dorsalor;
		this.config = config;
		this.state = dorsalor.getListener();
	}
	
	public boolean run()
	{
		if (greaterThan(Prayers.getPoints(), config.drinkPrayerAt()))
		{
			return false;
		}
		
		// Any item whose name contains either of the two potion names
		Item prayerPot = Inventory.getFirst(i -> {
			boolean prayerRestore =
				!isZero(i.getName().toLowerCase().contains(stringConstants[1]) ? 1 : 0);
			return prayerRestore || isNonZero(i.getName().toLowerCase()
				.contains(stringConstants[2]) ? 1 : 0);
		});
		
		if (isNull(prayerPot))
		{
			return false;
		}

		prayerPot.interact(stringConstants[0]);
		return true;
	}

	private static void initIntConstants() {
		intConstants = new int[4];
		intConstants[0] = 0;
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
	}
	
	private static void initStringConstants() {
		stringConstants = new String[intConstants[3]];
		stringConstants[intConstants[0]] = decryptBlowfish("", "");
		stringConstants[intConstants[1]] = decodeXor("", "");
		stringConstants[intConstants[2]] = decodeXor("", "");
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
	
	private static String decryptBlowfish(String str, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 
					"Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
						.decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {ex.printStackTrace();}
		return null;
	}

	private static String[] stringConstants;
	private static int[] intConstants;
	private static boolean isNull(Object obj) {return obj == null;}
    private static boolean isZero(int a) {return a == 0;}
    private static boolean greaterThan(int a, int b) {return a > b;}
    private static boolean isNonZero(int a) {return a != 0;}
}
