package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
	name = "Prayer Flicking",
	priority = Integer.MAX_VALUE - 1
)
public class PrayerFlickTask extends Task
{
	private final SquireDorsalor dorsalor;

	private static String[] npcNames;

	static
	{
		npcNames = new String[2];
		npcNames[0] = decryptDes("", "");
		npcNames[1] = decodeXor("", "");
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String encoded, String key)
	{
		String decoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : decoded.toCharArray())
		{
			// Repeating-key XOR
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return builder.toString();
	}

	private List<Prayer> getProtectionPrayers()
	{
		List<Prayer> prayers = new ArrayList<>(Prayers.getOffensive());

		Projectile proj = Projectiles.getNearest(DorsalorData.rangedProjectileId, DorsalorData.magicProjectileId);

		if (isNotNull(proj) && isLessOrEqual(proj.getRemainingCycles(), 45))
		{
			if (isEqual(proj.getId(), DorsalorData.rangedProjectileId))
			{
				prayers.add(Prayer.PROTECT_FROM_MISSILES);
			}
			else
			{
				prayers.add(Prayer.PROTECT_FROM_MAGIC);
			}
		}
		else
		{
			prayers.add(Prayer.PROTECT_FROM_MELEE);
		}

		return prayers;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isNonPositive(int input)
	{
		return input <= 0;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static boolean isNotNull(Object o)
	{
		return o != null;
	}

	private static boolean isLessOrEqual(int i, int i2)
	{
		return i <= i2;
	}

	private static boolean isEqual(int i, int i2)
	{
		return i == i2;
	}

	@Inject
	public PrayerFlickTask(SquireDorsalor dorsalor)
	{
		this.dorsalor = dorsalor;
	}

	@Override
	public boolean run()
	{
		if (isZero(dorsalor.isInArena() ? 1 : 0))
		{
			Prayers.disableAll();
			return false;
		}

		if (isNull(NPCs.getNearest(npcNames[0], npcNames[1])))
		{
			Prayers.disableAll();
			return false;
		}

		if (isNonPositive(Prayers.getPoints()))
		{
			dorsalor.setBanking(true);
			return false;
		}

		Prayers.flick(this.getProtectionPrayers());
		return false;
	}
}
