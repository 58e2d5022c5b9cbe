package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
	name = "Using thrall",
	priority = 4999
)
public class UseThrallTask extends DorsalorTask
{
	@Inject
	protected UseThrallTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client)
	{
		super(dorsalor, config, eventHandler, client);
	}

	private boolean canResurrect()
	{
		return (((SpellBook.Necromancy.RESURRECT_GREATER_GHOST.canCast()) &&
			isGreater(Skills.getBoostedLevel(Skill.PRAYER), 6)) ? 1 : 0) != 0;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static boolean isGreater(int i, int i2)
	{
		return i > i2;
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	@Override
	public boolean execute()
	{
		if (isZero(canResurrect() ? 1 : 0))
		{
			return false;
		}

		if (isNonZero(Vars.getBit(12413)))
		{
			// A non-zero value of this varbit blocks casting
			return false;
		}

		if (isZero(target.isDead() ? 1 : 0) && !isZero(engaged ? 1 : 0))
		{
			if (isZero(Inventory.contains(25818) ? 1 : 0) && isZero(Equipment.contains(25818) ? 1 : 0))
			{
				// Required item is neither carried nor equipped
				return false;
			}

			Magic.cast(SpellBook.Necromancy.RESURRECT_GREATER_GHOST, 0, 57);
			return true;
		}

		return false;
	}
}
