package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoostTask extends DorsalorTask
{
	@Inject
	protected DrinkBoostTask(SquireDorsalor dorsalor, SquireDorsalorConfig config,
		DorsalorEventHandler eventHandler, Client client) {
		super(dorsalor, config, eventHandler, client);
	}
	
	@Override
	public boolean execute()
	{
		return Combat.drinkBoostingPotion(50);
	}
}
