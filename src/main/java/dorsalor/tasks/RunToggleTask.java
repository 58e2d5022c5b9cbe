/*
 * A task that turns run on when it is off and run energy is at least 10. run returns true only
 * when it calls toggleRun, and false when run is already on or energy is too low.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = 2146483647)
public class RunToggleTask extends Task {
    /**
     * constants[0] = 0 and constants[2] = 1 act as false and true through the != 0 checks, and
     * constants[1] = 10 is the energy threshold.
     */
    private static int[] constants;


    private final SquireDorsalor plugin;
    private final SquireDorsalorConfig config;

    @Inject
    RunToggleTask(final SquireDorsalor plugin, final SquireDorsalorConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static void initConstants() {
        constants = new int[3];

        constants[0] = 0;
        constants[1] = 10;
        constants[2] = 1;
    }

    static {
        initConstants();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    @Override
    public boolean run() {
        // The boolean is mapped to 1 or 0 for isNonZero, so run already being on returns false
        // without toggling.
        if (isNonZero(Movement.isRunEnabled() ? 1 : 0)) {
            return constants[0] != 0;
        }

        // Only enable run once there is enough energy
        if (lessThan(Movement.getRunEnergy(), constants[1])) {
            return constants[0] != 0;
        }

        // This is reached only with run off and energy at or above the threshold. Because the
        // check is strictly less-than, energy 9 returns false while energy 10 toggles and returns
        // true.
        Movement.toggleRun();
        return constants[2] != 0;
    }
}
