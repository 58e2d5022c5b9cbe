package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

/**
 * Simple task for drinking from a stamina potion in the inventory when run energy is low.
 */
@TaskDesc(name = "Stamina handler", priority = 2137483647)
public class StaminaTask extends Task
{
	private static final String[] strings = {
		decryptDes("", ""),
		xorDecode("", ""),
		xorDecode("", "")
	};

	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;

	@Inject
	StaminaTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.dorsalor = dorsalor;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		Item staminaPotion = Inventory.getFirst(item -> item.getName().contains(strings[2]));

		if (isNull(staminaPotion))
		{
			return false;
		}

		if (isGreaterOrEqual(Movement.getRunEnergy(), 30))
		{
			return false;
		}

		if (isNonZero(Movement.isStaminaBoosted() ? 1 : 0))
		{
			// Already boosted: only drink again once energy is almost gone
			if (isLess(Movement.getRunEnergy(), 10))
			{
				staminaPotion.interact(strings[0]);
				return true;
			}

			return false;
		}

		staminaPotion.interact(strings[1]);
		return true;
	}

	private static boolean isLess(int left, int right)
	{
		return left < right;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isGreaterOrEqual(int left, int right)
	{
		return left >= right;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder sb = new StringBuilder();

		char[] keyChars = key.toCharArray();

		int keyIndex = 0;

		char[] cs = encoded.toCharArray();

		int length = cs.length;

		for (int i = 0; isLess(i, length); i += " ".length())
		{
			char c = cs[i];

			char k = keyChars[keyIndex++ % keyChars.length];

			sb.append((char) (c ^ k));
		}

		return String.valueOf(sb);
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));

			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, 8), "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));

			return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
}
