package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

/**
 * Task for restoring player prayer at the Ardougne Monastery altar. Only runs when the Ardougne cloak option
 * is enabled.
 */
@TaskDesc(name = "Restoring prayer at Ardougne Monastery", priority = 2147483597, blocking = true)
public class RestorePrayerTask extends DorsalorBankingTask
{
	private static final String[] strings = {
		decryptDes("", ""),
		xorDecode("", ""),
		decryptDesNoKey("", ""),
		decryptDes("", ""),
		decryptDesNoKey("", ""),
		xorDecode("", ""),
		xorDecode("", "")
	};

	@Override
	public boolean isInRegion(int regionId)
	{
		int[] mapRegions = Static.getClient().getMapRegions();

		for (int i = 0; isLess(i, mapRegions.length); i += " ".length())
		{
			if (isEqual(mapRegions[i], regionId))
			{
				return true;
			}
		}

		return false;
	}

	@Override
	protected boolean execute()
	{
		if (isZero(config.ardyCloak() ? 1 : 0))
		{
			return false;
		}

		if (isGreaterOrEqual(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER)))
		{
			return false;
		}

		if (isZero(isInRegion(DorsalorData.monasteryRegionId) ? 1 : 0))
		{
			Item ardyCloak = Inventory.getFirst(item ->
				item.getName().startsWith(strings[6]));
			if (isNull(ardyCloak))
			{
				ardyCloak = Equipment.getFirst(item ->
					item.getName().startsWith(strings[5]));
			}

			if (isNull(ardyCloak))
			{
				return false;
			}

			ardyCloak.interact(strings[0], strings[1]);

			return true;
		}

		if (isGreater(Players.getLocal().distanceTo(DorsalorData.altarLocation), 10))
		{
			Movement.setDestination(DorsalorData.altarLocation);

			return true;
		}

		TileObject altar = TileObjects.getNearest(object ->
			isNonZero(object.getName().equals(strings[3]) ? 1 : 0) &&
				isNonZero(object.hasAction(strings[4]) ? 1 : 0));

		if (isNull(altar))
		{
			return false;
		}

		altar.interact(strings[2]);

		return true;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isLess(int left, int right)
	{
		return left < right;
	}

	private static boolean isGreaterOrEqual(int left, int right)
	{
		return left >= right;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isEqual(int left, int right)
	{
		return left == right;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isGreater(int left, int right)
	{
		return left > right;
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

	private static String decryptDesNoKey(String encoded, String key)
	{
		try
		{
			byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));

			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");

			Cipher cipher = Cipher.getInstance("");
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
