package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Pathing to Boss",
	priority = 2147483447,
	blocking = true)
public class PathToBossTask extends DorsalorBankingTask {
    private final int threshold = constants[0];
    private static String[] decodedStrings;
    private static int[] constants;
    private static WorldPoint destination;
    private final DorsalorEventHandler state;
    private final SquireDorsalor dorsalor;
    private final SquireDorsalorConfig config2;
    private WorldArea area = new WorldArea(new WorldPoint(constants[1], constants[2], constants[3]), new WorldPoint(constants[4], constants[5], constants[3]));

    static {
        initConstants();
        initDecodedStrings();
        destination = new WorldPoint(constants[9], constants[10], constants[3]);
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }

    private void interactWithObject(String name, String action, int id, Player player) {
        TileObject door = TileObjects.getNearest(o -> {
            if (isEqual(o.getId(), id) && isTrue(o.getName().equals(name) ? 1 : 0)) {
                return o.hasAction(action) ? constants[6] != 0 : constants[3] != 0;
            } else {
                return constants[3] != 0;
            }
        });

        if (isNull(door)) return;
        if (isTrue(player.isMoving() ? 1 : 0)) return;

        door.interact(action);
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[constants[11]];
        decodedStrings[constants[3]] = decryptDefault("", "");
        decodedStrings[constants[6]] = decryptDes("", "");
        decodedStrings[constants[7]] = decodeXor("", "");
    }

    @Override
    public boolean execute() {
        if (isTrue(isInArea() ? 1 : 0)) {
            return constants[3] != 0;
        }

        if (isTrue(dorsalor.getActive() ? 1 : 0)) {
            dorsalor.forceStop();
            return constants[6] != 0;
        }

        Player player = Players.getLocal();
        if (isNull(player)) return constants[3] != 0;

        if (isTrue(area.contains(player) ? 1 : 0)) {
            if (isTrue(Dialog.isViewingOptions() ? 1 : 0)) {
                Dialog.chooseOption(decodedStrings[constants[3]]);
                return constants[6] != 0;
            }
            interactWithObject(decodedStrings[constants[6]], decodedStrings[constants[7]], constants[8], player);

            return constants[6] != 0;
        }

        Movement.walkTo(destination);
        return constants[6] != 0;
    }

    // Decrypts a Base64 DES string with a key derived from the digest of the given key
    private static String decryptDes(String encrypted, final String key) {
        try {
            final SecretKeySpec dKey    = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[12]), "DES");
            Cipher    cipher = Cipher.getInstance("DES");
            cipher.init(constants[7], dKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initConstants() {
        constants = new int[13];
        constants[0] = 0x3b35 & ~0x2900;
        constants[1] = 0x2deb & ~0x2122;
        constants[2] = 0x769b & ~0x5010;
        constants[3] = (0x27 ^ 0x55 ^ (0x51 ^ 0x4)) & (0x66 ^ 0x6a ^ (0x40 ^ 0x6b) ^ -" ".length());
        constants[4] = 0x5fdf & ~0x530d;
        constants[5] = 0x7fd5 & ~0x5941;
        constants[6] = " ".length();
        constants[7] = "  ".length();
        constants[8] = -(~0xe32 & 0x4eb3) & (~0x800 & 0x7ffb);
        constants[9] = -(~0xc0 & 0x52f3) & (~0x100 & 0x5ffe);
        constants[10] = 0x77de & ~0x5150;
        constants[11] = "   ".length();
        constants[12] = 7 ^ 0x25 ^ (0x97 ^ 0xbd);
    }

    // Decrypts a Base64 string with a key taken from the digest of the given key
    private static String decryptDefault(String encrypted, final String key) {
        try {
            final SecretKeySpec  dKey    = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[7], dKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    private static boolean isEqual(int i, int i2) {
        return i == i2;
    }

    private static boolean isLessThan(int i, int i2) {
        return i < i2;
    }

    @Inject
    public PathToBossTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.state = dorsalor.getListener();
        this.config2 = config;
    }

    @Override
    public boolean run() {
        if (isTrue(dorsalor.getBanking() ? 1 : 0)) {
            return constants[3] != 0;
        }

        return execute();
    }

    // Decodes a Base64 string whose characters are XORed with the repeating key
    private static String decodeXor(String encryptedInput, String key) {
        encryptedInput = new String(Base64.getDecoder().decode(encryptedInput.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb   = new StringBuilder();
        char[]        keyChars = key.toCharArray();
        int           j    = constants[3];
        char[]        data = encryptedInput.toCharArray();
        int           l    = data.length;

        int i = constants[3];
        while (isLessThan(i, l)) {
            sb.append((char) (data[i] ^ keyChars[j % keyChars.length]));
            j++;
            i++;
        }

        return String.valueOf(sb);
    }
}
