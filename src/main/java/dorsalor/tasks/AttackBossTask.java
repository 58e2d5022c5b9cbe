package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attack Boss",
	priority = 4000,
	blocking = true)
public class AttackBossTask extends DorsalorTask {
    private static int widgetId;
    private static String[] decodedStrings;
    private List<Widget> widgets = new ArrayList<>();
    private static int[] constants;

    static {
        initConstants();
        initDecodedStrings();
        widgetId = constants[2];
    }

    // Decrypts a Base64 string with a key taken from the digest of the given key
    private static String decryptDefault(String encrypted, final String key) {
        try {
            final SecretKeySpec  dKey    = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], dKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    @Override
    public boolean execute() {
        Actor interacting = Players.getLocal().getInteracting();
        boolean targeting = false;
        if (isNonNull(interacting)) {
            String targetName = decodedStrings[constants[0]];
            targeting = isNonZero(interacting.hasAction(o -> targetName.equals(o)) ? 1 : 0);
        }

        if (isNonZero(targeting ? constants[1] : constants[0])) {
            return constants[0] != 0;
        }

        if (isNonZero(target.isDead() ? 1 : 0)) {
            return constants[0] != 0;
        }

        target.interact(decodedStrings[constants[1]]);
        return constants[1] != 0;
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[constants[3]];
        decodedStrings[constants[0]] = decryptDefault("", "");
        decodedStrings[constants[1]] = decodeXor("", "");
    }

    @Inject
    protected AttackBossTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler state, Client client) {
        super(dorsalor, config, state, client);
    }

    private static boolean isNonNull(Object o) {
        return o != null;
    }

    private static void initConstants() {
        constants = new int[5 - 1];
        constants[0] = (0x39 ^ 0x5e ^ (0x8 ^ 0x4d)) & (124 + 44 - 81 + 74 ^ 128 + 91 - 152 + 64 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = 0x341018f & ~0x184;
        constants[3] = "  ".length();
    }

    // Decodes a Base64 string whose characters are XORed with the repeating key
    private static String decodeXor(String encryptedInput, String key) {
        encryptedInput = new String(Base64.getDecoder().decode(encryptedInput.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb   = new StringBuilder();
        char[]        keyChars = key.toCharArray();
        int           j    = constants[0];
        char[]        data = encryptedInput.toCharArray();
        int           l    = data.length;

        int i = constants[0];
        while (isLessThan(i, l)) {
            sb.append((char) (data[i] ^ keyChars[j % keyChars.length]));
            j++;
            i++;
        }

        return String.valueOf(sb);
    }

    private static boolean isLessThan(int i, int i2) {
        return i < i2;
    }
}
