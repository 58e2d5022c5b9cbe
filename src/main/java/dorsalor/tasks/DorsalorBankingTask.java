package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

/**
 * <h>Dorsalor Tasks</h>
 * <p>
 * Base class for Dorsalor tasks that run while banking,
 * providing a few convenience methods
 */
public abstract class DorsalorBankingTask extends Task
{
	/**
	 * These fields are only filled when the task comes from the plug-in's injector. A task built
	 * with new leaves them null.
	 */
	@Inject
	protected SquireDorsalor plugin;

	@Inject
	protected Client client;

	@Inject
	protected SquireDorsalorConfig config;

	protected boolean isInArea()
	{
		// Any instanced region counts as the area, wherever it lies, because instance coordinates
		// never match DorsalorData.area.
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return true;
		}

		if (isNonZero(DorsalorData.area.contains(Players.getLocal()) ? 1 : 0))
		{
			return true;
		}

		return false;
	}
	
	protected BankLoadout getBankLoadout()
	{
		return config.bankLoadout().selected(BankLoadout.class);
	}

	public boolean run()
	{
		// Tasks of this kind act only while the plug-in is banking. Otherwise run returns false
		// and execute is never called.
		if (isZero(plugin.getBanking() ? 1 : 0))
		{
			return false;
		}

		return execute();
	}

	public int getRegionId()
	{
		// This needs a logged-in local player; a null player throws here.
		WorldPoint currentWorldLocation = client.getLocalPlayer().getWorldLocation();
		LocalPoint currentLocalLocation = client.getLocalPlayer().getLocalLocation();
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
		{
			// Inside an instance the world location is in instance coordinates. Mapping back
			// through fromLocalInstance gives the region ID that fixed IDs, such as the bank's,
			// are compared against.
			WorldPoint instanceLoc = WorldPoint.fromLocalInstance(client, currentLocalLocation);
			return instanceLoc.getRegionID();
		}
		else
		{
			return currentWorldLocation.getRegionID();
		}
	}

	protected boolean isNearBank()
	{
		// Both checks must hold: the bank's region, and a distance under 14 tiles. At exactly 14
		// tiles the player is not near.
		return isNonZero(isInRegion(config.bank().getRegionId()) ? 1 : 0) &&
			isLess(Players.getLocal().distanceTo(config.bank().getLocation()), 14);
	}

	/**
	 * Returns whether the player is in the specified region.
	 *
	 * @param regionId region to compare against
	 * @return true if the player is in that region
	 */
	public boolean isInRegion(int regionId)
	{
		return isEqual(getRegionId(), regionId);
	}

	/**
	 * Task-specific logic, called from {@link #run()} when the plugin allows it.
	 */
	protected abstract boolean execute();

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isLess(int left, int right)
	{
		return left < right;
	}

	private static boolean isEqual(int left, int right)
	{
		return left == right;
	}
}
