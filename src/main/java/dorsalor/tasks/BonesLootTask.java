package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting and burying bones", priority = 10000, blocking = true)
public class BonesLootTask extends Task {
    private final SquireDorsalorConfig config;

    private DorsalorEventHandler state;
    private final SquireDorsalor dorsalor;
    private static int[] intConstants;
    private static String[] stringConstants;
    // Base64-decodes the input and XORs it with the repeating passphrase
    private static String decodeXor(String input, String passphrase) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] key = passphrase.toCharArray();
        int j = intConstants[0];
        char[] charArray = input.toCharArray();
        int length = charArray.length;
        int n = intConstants[0];
        while (BonesLootTask.isLessThan(n, length)) {
            final char c = charArray[n];
            decrypted.append((char) (c ^ key[j % key.length]));
            " ".length();
            ++j;
            ++n;
            " ".length();
            if (0 <= -1) {
                return null;
            }
        }
        return String.valueOf(decrypted);
    }
    // DES decryption keyed with the truncated digest of the password
    private static String decryptDesHashed(String input, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), BonesLootTask.intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(BonesLootTask.intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    // Decryption keyed with the full digest of the password
    private static String decryptWithHashedKey(String input, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(BonesLootTask.intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    private static void initIntConstants() {
        (BonesLootTask.intConstants = new int[10])[0] = (0x70 ^ 0x11) & ~(5 ^ 0x64);
        BonesLootTask.intConstants[1] = " ".length();
        BonesLootTask.intConstants[2] = ~0x18e9 & 0x1afd;
        BonesLootTask.intConstants[3] = "  ".length();
        BonesLootTask.intConstants[4] = "   ".length();
        BonesLootTask.intConstants[5] = 179 + 130 - 304 + 176 ^ 113 + 83 - 82 + 63;
        BonesLootTask.intConstants[6] = 0x7a ^ 0x7f;
        BonesLootTask.intConstants[7] = 0x68 ^ 0x6e;
        BonesLootTask.intConstants[8] = 0x98 ^ 0x9f;
        BonesLootTask.intConstants[9] = 0x4f ^ 0x2c ^ (0xde ^ 0xb5);
    }
    private static void initStringConstants() {
        BonesLootTask.stringConstants = new String[BonesLootTask.intConstants[8]];
        BonesLootTask.stringConstants[BonesLootTask.intConstants[0]] = decryptDesHashed("", "");
        BonesLootTask.stringConstants[BonesLootTask.intConstants[1]] = decryptWithHashedKey("", "");
        BonesLootTask.stringConstants[BonesLootTask.intConstants[3]] = decodeXor("", "");
        BonesLootTask.stringConstants[BonesLootTask.intConstants[4]] = decodeXor("", "");
        BonesLootTask.stringConstants[BonesLootTask.intConstants[5]] = decodeXor("", "");
        BonesLootTask.stringConstants[BonesLootTask.intConstants[6]] = decodeXor("", "");
        BonesLootTask.stringConstants[BonesLootTask.intConstants[7]] = decodeXor("", "");
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }
    private static boolean isTrue(int n) {
        return n != 0;
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    static {
        initIntConstants();
        initStringConstants();
    }

    public boolean run() {
        if (isZero(this.config.lootBigBones() ? 1 : 0)) {
            return BonesLootTask.intConstants[0] != 0;
        }
        if (isZero(this.dorsalor.isInArena() ? 1 : 0)) {
            return BonesLootTask.intConstants[0] != 0;
        }
        if (isNotNull(NPCs.getNearest(BonesLootTask.stringConstants[BonesLootTask.intConstants[0]]))) {
            return BonesLootTask.intConstants[0] != 0;
        }
        final Item bones;
        if (isNotNull(bones = Inventory.getFirst(new int[] { BonesLootTask.intConstants[2] })) ) {
            bones.interact(BonesLootTask.stringConstants[BonesLootTask.intConstants[1]]);
            return BonesLootTask.intConstants[1] != 0;
        }
        final TileItem nearest = TileItems.getNearest(tileItem -> tileItem.getName().equals(BonesLootTask.stringConstants[BonesLootTask.intConstants[7]] ));
        if (isNull(nearest)) {
            return BonesLootTask.intConstants[0] != 0;
        }
        if (isTrue(Inventory.isFull() ? 1 : 0)) {
            final Item first;
            if (isNotNull(first = Inventory.getFirst(item -> DorsalorData.singleName.contains(item.getName())))) {
                first.interact(BonesLootTask.stringConstants[BonesLootTask.intConstants[3]]);
                return BonesLootTask.intConstants[1] != 0;
            }
            final Item food;
            if (isNull(food = Inventory.getFirst(item -> {
                final String[] array = new String[BonesLootTask.intConstants[1]];
                array[BonesLootTask.intConstants[0]] = BonesLootTask.stringConstants[BonesLootTask.intConstants[6]];
                return item.hasAction(array);
            }))) {
                this.dorsalor.setBanking(BonesLootTask.intConstants[1] != 0);
                return BonesLootTask.intConstants[0] != 0;
            }
            food.interact(BonesLootTask.stringConstants[BonesLootTask.intConstants[4]]);
            return BonesLootTask.intConstants[1] != 0;
        }
        else {
            nearest.interact(BonesLootTask.stringConstants[BonesLootTask.intConstants[5]]);
            return BonesLootTask.intConstants[1] != 0;
        }
    }

    @Inject
    public BonesLootTask(final SquireDorsalor dorsalor, final SquireDorsalorConfig config) {
        this.config = config;
        this.dorsalor = dorsalor;
        this.state = dorsalor.getListener();
    }
}
