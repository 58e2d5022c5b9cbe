package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting", priority = 50000, blocking = true)
public class LootTask extends Task {

    private DorsalorEventHandler state;
    private final SquireDorsalorConfig config;
    private final SquireDorsalor dorsalor;
    private static int[] intConstants;
    private static String[] stringConstants;

    // Base64-decodes the input and XORs it with the repeating passphrase
    private static String decodeXor(String input, String passphrase) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] key = passphrase.toCharArray();
        int j = LootTask.intConstants[0];
        for (char c : input.toCharArray()) {
            decrypted.append((char) (c ^ key[j % key.length]));
            j++;
        }
        return String.valueOf(decrypted);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void initStringConstants() {
        LootTask.stringConstants = new String[LootTask.intConstants[5]];
        LootTask.stringConstants[LootTask.intConstants[0]] = decryptWithHashedKey("", "");
        LootTask.stringConstants[LootTask.intConstants[1]] = decryptWithHashedKey("", "");
        LootTask.stringConstants[LootTask.intConstants[2]] = decodeXor("", "");
        LootTask.stringConstants[LootTask.intConstants[3]] = decodeXor("", "");
        LootTask.stringConstants[LootTask.intConstants[4]] = decryptWithHashedKey("", "");
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initIntConstants() {
        (LootTask.intConstants = new int[6])[0] = (0x70 ^ 0x11) & ~(0xa5 ^ 0xc4);
        LootTask.intConstants[1] = " ".length();
        LootTask.intConstants[2] = "  ".length();
        LootTask.intConstants[3] = "   ".length();
        LootTask.intConstants[4] = 0x5d ^ 0x59;
        LootTask.intConstants[5] = 0x9e ^ 0xaf ^ (0x3f ^ 0xb);
    }

    // Decryption keyed with the full digest of the password
    private static String decryptWithHashedKey(String input, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(LootTask.intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    public boolean run() {
        if (isZero(dorsalor.isInArena() ? 1 : 0)) {
            return LootTask.intConstants[0] != 0;
        }
        if (isNotNull(NPCs.getNearest(LootTask.stringConstants[LootTask.intConstants[0]]))) {
            return LootTask.intConstants[0] != 0;
        }

        TileItem nearest = TileItems.getNearest(tileItem -> !(isZero(DorsalorData.lootNames.contains(tileItem.getName()) ? 1 : 0) && (!isTrue(this.config.lootBoosting() ? 1 : 0) || !isTrue(DorsalorData.boostingLootNames.contains(tileItem.getName()) ? 1 : 0))));
        if (isNull(nearest)) {
            nearest = TileItems.getNearest(tileItem -> DorsalorData.shortNames.contains(tileItem.getName()));
            if (!isNotNull(nearest) || isTrue(Inventory.isFull() ? 1 : 0)) {
                return LootTask.intConstants[0] != 0;
            }
        }

        if (isTrue(Inventory.isFull() ? 1 : 0)) {
            final Item first;
            if (isNotNull(first = Inventory.getFirst(item -> DorsalorData.singleName.contains(item.getName())))) {
                first.interact(LootTask.stringConstants[LootTask.intConstants[1]]);
                return LootTask.intConstants[1] != 0;
            }
            final Item food;
            if (isNull(food = Inventory.getFirst(item -> {
                final String[] array = new String[LootTask.intConstants[1]];
                array[LootTask.intConstants[0]] = LootTask.stringConstants[LootTask.intConstants[4]];
                return item.hasAction(array);
            }))) {
                this.dorsalor.setBanking(LootTask.intConstants[1] != 0);
                return LootTask.intConstants[0] != 0;
            }
            food.interact(LootTask.stringConstants[LootTask.intConstants[2]]);
            return LootTask.intConstants[1] != 0;
        } else {
            nearest.interact(LootTask.stringConstants[LootTask.intConstants[3]]);
            return LootTask.intConstants[1] != 0;
        }
    }

    @Inject
    public LootTask(final SquireDorsalor dorsalor, final SquireDorsalorConfig config) {
        this.config = config;
        this.dorsalor = dorsalor;
        this.state = dorsalor.getListener();
    }
}
