package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

/**
 * Task for walking to the bank used with Dorsalor.
 */
@TaskDesc(name = "Walking to the bank", priority = 2147483547, blocking = true)
public class WalkToBankTask extends DorsalorBankingTask
{
	@Override
	protected boolean execute()
	{
		if (isNonZero(isNearBank() ? 1 : 0))
		{
			return false;
		}

		Movement.walkTo(config.bank().getLocation());

		return true;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}
}
