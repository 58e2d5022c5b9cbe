/*
 * Attacks the nearest living NPC whose name matches a decoded string, but only while the plugin
 * reports being in the arena. run backs off in three cases: when the boss NPC is near and
 * focusRats is off, when a rockfall graphics object exists, or when no such NPC is found. With no
 * target and fewer food items than config.food(), it sets the plugin's banking flag and returns
 * true. Strings are decoded after constants are set because initStrings sizes its array from
 * constants[7], and all three decoders take their cipher mode, key length or start index from
 * constants.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Killing Giant Rats", priority = 5001)
public class KillingRatsTask extends Task {

    private final SquireDorsalor dorsalor;

    private final SquireDorsalorConfig config;

    // Strings decoded once at class load
    private static String[] strings;

    // Small integer values used as indices, flags, ids and limits
    private static int[] constants;


    static {
        KillingRatsTask.initInts();
        KillingRatsTask.initStrings();
    }

    @Inject
    public KillingRatsTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.config = config;
    }


    @Override
    public boolean run() {
        if (isZero(dorsalor.isInArena() ? 1 : 0))
            return constants[0] != 0;

        // The boss is looked up by strings[0].
        NPC boss = NPCs.getNearest(strings[constants[0]]);
        // With focusRats on, a present boss is ignored and rats are still attacked.
        if (isZero(config.focusRats() ? 1 : 0) && isNotNull(boss)) return constants[0] != 0;

        // Any graphics object with the rockfall id stops the task, and this check runs before any
        // target search.
        for (GraphicsObject graphicsObject : Static.getClient().getGraphicsObjects())
            if (intEquals(graphicsObject.getId(), DorsalorData.rockfallGraphicsId))
                return constants[0] != 0;

        // The name must equal strings[3] (constants[4] is 3), and dead NPCs are skipped.
        NPC giantRat = NPCs.getNearest(x -> isNonZero(x.getName().equals(strings[constants[4]]) ? 1 : 0) && isZero(x.isDead() ? 1 : 0));
        if (isNull(giantRat)) {
            // Food means items offering the action strings[2]. With config.food() at 4 and 3 such
            // items, 3 < 4, so banking is set and true is returned. With 4 or more, the method
            // returns false.
            if (isLess(Inventory.getCount(f -> f.hasAction(strings[constants[5]])), config.food())) {
                this.dorsalor.setBanking(constants[1] != 0);
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }

        // The attack option is strings[1].
        giantRat.interact(strings[constants[1]]);

        return constants[1] != 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    private static boolean intNotEquals(int n, int n2) {
        return n != n2;
    }

    private List<Prayer> getProtectionPrayers() {
        List<Prayer> prayers = new ArrayList<>();
        // Varbit 3909 is compared with constants[3], which is 8. Any other value selects the three
        // separate prayers, and exactly 8 selects Piety.
        if (intNotEquals(Static.getClient().getVarbitValue(constants[2]), constants[3]))
            prayers.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
        else prayers.add(Prayer.PIETY);

        Projectile projectile = Projectiles.getNearest(DorsalorData.rangedProjectileId, DorsalorData.magicProjectileId);
        // The protection choice works the same way, but with a 30-cycle window. A projectile with
        // 25 cycles left picks missiles or magic by its id, and one with 35 left falls back to
        // melee.
        if (isNotNull(projectile) && isLessOrEqual(projectile.getRemainingCycles(), constants[6]))
            if (intEquals(projectile.getId(), DorsalorData.rangedProjectileId))
                prayers.add(Prayer.PROTECT_FROM_MISSILES);
            else
                prayers.add(Prayer.PROTECT_FROM_MAGIC);
        else prayers.add(Prayer.PROTECT_FROM_MELEE);
        return prayers;
    }

    private static String decrypt(String input, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // constants[3] (8) sets the DES key length here and is also the varbit value in
            // getProtectionPrayers, so changing it affects both.
            SecretKeySpec skeyspec = new SecretKeySpec(Arrays.copyOf(md.digest(secret.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[5] is 2, which is Cipher.DECRYPT_MODE. The same entry also indexes the
            // food-action string.
            cipher.init(constants[5], skeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Uses the full digest as key material
    private static String decryptDefault(String input, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // The whole digest becomes the key, so the key length follows the digest algorithm's
            // output size.
            SecretKeySpec skeyspec = new SecretKeySpec(md.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], skeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes the input, then XORs each character with the key character at position k
     * modulo the key length. With key "ab", characters 0, 1 and 2 use a, b and a.
     */
    private static String xorDecode(String input, String key) {
        String event = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyCharacters = key.toCharArray();
        int k = constants[0];
        for (char c : event.toCharArray()) {
            result.append((char) (c ^ Character.valueOf(keyCharacters[(k++) % keyCharacters.length])));
        }
        return String.valueOf(result);
    }

    private static void initStrings() {
        // There are constants[7] = 4 slots, filled at 0, 1, constants[5] = 2 and constants[4] = 3.
        strings = new String[constants[7]];
        KillingRatsTask.strings[constants[0]] = KillingRatsTask.decryptDefault("", "");
        KillingRatsTask.strings[constants[1]] = KillingRatsTask.decrypt("", "");
        KillingRatsTask.strings[constants[5]] = KillingRatsTask.decrypt("", "");
        KillingRatsTask.strings[constants[4]] = KillingRatsTask.xorDecode("", "");
    }

    private static void initInts() {
        // Several entries serve both as array indices and as values elsewhere, so editing one
        // shifts every use.
        constants = new int[8];
        KillingRatsTask.constants[0] = 0;
        KillingRatsTask.constants[1] = 1;
        KillingRatsTask.constants[2] = 3909;
        KillingRatsTask.constants[3] = 8;
        KillingRatsTask.constants[4] = 3;
        KillingRatsTask.constants[5] = 2;
        KillingRatsTask.constants[6] = 30;
        KillingRatsTask.constants[7] = 4;
    }
}
