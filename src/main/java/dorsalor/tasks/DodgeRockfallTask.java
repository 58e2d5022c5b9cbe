package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Rockfall",
	priority = 5000,
	blocking = true)
public class DodgeRockfallTask extends DorsalorTask {
    private static int[] constants;
    private boolean pending = constants[0] != 0;

    static {
        initConstants();
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = (128 + 36 - 127 + 103 ^ 62 + 15 - -31 + 23) & (31 + 50 - -15 + 109 ^ 17 + 3 - -46 + 128 ^ -" ".length());
        constants[1] = " ".length();
    }

    @Override
    public boolean execute() {
        if (isZero(hasGraphicsAt(localPlayer.getWorldLocation()) ? 1 : 0)) {
            return constants[0] != 0;
        }

        WorldPoint target = findTarget(constants[1] != 0);
        if (isNull(target)) {
            target = findTarget(constants[0] != 0);
        }

        if (isNull(target)) {
            return constants[0] != 0;
        }

        Movement.setDestination(target);

        return constants[1] != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    @Inject
    protected DodgeRockfallTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler state, Client client) {
        super(dorsalor, config, state, client);
    }
}
