/*
 * Builds a set of public static name lists, object and projectile ids, an area and a point once,
 * when the class loads. initConstants fills an index-and-value table, initStrings uses it to size
 * and fill a string table through three decoders, and the static block then copies table entries
 * into the public fields. The order is required: both later steps read constants, and the lists
 * read decodedStrings, so running either step earlier would fail with a NullPointerException. The
 * fields are public, non-final statics, so other code can replace them after load.
 */
package dorsalor.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class DorsalorData {
    /**
     * Holds rangedProjectileId then magicProjectileId, in that order, as an immutable list.
     */
    public static List<Integer> projectileIds;
    public static int rangedProjectileId;
    public static int magicProjectileId;

    public static List<String> lootNames;
    public static List<String> shortNames;
    public static List<String> alchNames;
    public static List<String> boostingLootNames;
    public static List<String> singleName;

    public static int trackedObjectId;
    public static int rockfallGraphicsId;

    public static WorldArea area;
    public static WorldPoint altarLocation;

    public static int monasteryRegionId;

    /**
     * Sized by constants[37] = 26, so valid slots are 0 to 25, and initStrings assigns each of
     * them once.
     */
    private static String[] decodedStrings;
    /**
     * Entries 1 to 13 hold 0 to 12, entry 0 holds 13 and entries 14 to 25 hold themselves, so
     * entries 0 to 25 name each decodedStrings slot exactly once. Entries 26 to 36 are raw ids and
     * coordinates, and entry 37 is the table size.
     */
    private static int[] constants;

    static {
        initConstants();
        initStrings();

        // Arrays.asList gives a fixed-size list backed by the array, so set works but add and
        // remove throw. It uses slots 0 to 12.
        lootNames = Arrays.asList(
                new String[] {
                        decodedStrings[constants[1]],
                        decodedStrings[constants[2]],
                        decodedStrings[constants[3]],
                        decodedStrings[constants[4]],
                        decodedStrings[constants[5]],
                        decodedStrings[constants[6]],
                        decodedStrings[constants[7]],
                        decodedStrings[constants[8]],
                        decodedStrings[constants[9]],
                        decodedStrings[constants[10]],
                        decodedStrings[constants[11]],
                        decodedStrings[constants[12]],
                        decodedStrings[constants[13]]
                }
        );

        // Uses slot 13 (through constants[0]) followed by slots 14 to 16.
        shortNames = Arrays.asList(
                decodedStrings[constants[0]],
                decodedStrings[constants[14]],
                decodedStrings[constants[15]],
                decodedStrings[constants[16]]
        );

        // Uses slots 17 to 22.
        alchNames = Arrays.asList(
                decodedStrings[constants[17]],
                decodedStrings[constants[18]],
                decodedStrings[constants[19]],
                decodedStrings[constants[20]],
                decodedStrings[constants[21]],
                decodedStrings[constants[22]]
        );

        boostingLootNames = Arrays.asList(
                decodedStrings[constants[23]],
                decodedStrings[constants[24]]
        );

        // A one-element list holding slot 25.
        singleName = Arrays.asList(
                decodedStrings[constants[25]]
        );

        trackedObjectId = constants[26];
        rockfallGraphicsId = constants[27];

        rangedProjectileId = constants[28];
        magicProjectileId = constants[29];
        // List.of makes this list unmodifiable, and later changes to the two int fields do not
        // update it.
        projectileIds = List.of(rangedProjectileId, magicProjectileId);

        // Both corners use constants[1], which is 0, as the plane. The corners are (3289, 9858)
        // and (3308, 9877).
        area = new WorldArea(
                new WorldPoint(constants[30], constants[31], constants[1]),
                new WorldPoint(constants[32], constants[33], constants[1])
        );

        monasteryRegionId = constants[34];

        // The point is (2606, 3211) on plane 0, with the plane again taken from constants[1].
        altarLocation = new WorldPoint(constants[35], constants[36], constants[1]);
    }

    private static void initStrings() {
        decodedStrings = new String[constants[37]];

        // Either DES decoder returns null when it throws, so a failed slot stays null and carries
        // into the list built from it. Arrays.asList accepts that null.
        decodedStrings[constants[1]] = decryptDes("", "");
        decodedStrings[constants[2]] = decodeXor("", "");
        decodedStrings[constants[3]] = decodeXor("", "");
        decodedStrings[constants[4]] = decodeXor("", "");
        decodedStrings[constants[5]] = decryptDes("", "");
        decodedStrings[constants[6]] = decodeXor("", "");
        decodedStrings[constants[7]] = decodeXor("", "");
        decodedStrings[constants[8]] = decryptDesAlt("", "");
        decodedStrings[constants[9]] = decryptDes("", "");
        decodedStrings[constants[10]] = decryptDes("", "");
        decodedStrings[constants[11]] = decryptDesAlt("", "");
        decodedStrings[constants[12]] = decryptDesAlt("", "");
        decodedStrings[constants[13]] = decryptDesAlt("", "");

        // Slot 13 is filled here through constants[0], after slots 0 to 12 above, which keeps the
        // lootNames and shortNames groups separate in the table.
        decodedStrings[constants[0]] = decodeXor("", "");
        decodedStrings[constants[14]] = decodeXor("", "");
        decodedStrings[constants[15]] = decodeXor("", "");
        decodedStrings[constants[16]] = decodeXor("", "");

        decodedStrings[constants[17]] = decryptDesAlt("", "");
        decodedStrings[constants[18]] = decryptDes("", "");
        decodedStrings[constants[19]] = decryptDes("", "");
        decodedStrings[constants[20]] = decryptDesAlt("", "");
        decodedStrings[constants[21]] = decryptDesAlt("", "");
        decodedStrings[constants[22]] = decodeXor("", "");

        decodedStrings[constants[23]] = decryptDes("", "");
        decodedStrings[constants[24]] = decryptDes("", "");

        decodedStrings[constants[25]] = decodeXor("", "");
    }

    private static void initConstants() {
        constants = new int[38];

        constants[0] = 13;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 10;
        constants[12] = 11;
        constants[13] = 12;

        constants[14] = 14;
        constants[15] = 15;
        constants[16] = 16;

        constants[17] = 17;
        constants[18] = 18;
        constants[19] = 19;
        constants[20] = 20;
        constants[21] = 21;
        constants[22] = 22;

        constants[23] = 23;
        constants[24] = 24;

        constants[25] = 25;

        constants[26] = 48422;
        constants[27] = 2644;
        constants[28] = 2642;
        constants[29] = 2640;
        constants[30] = 3289;
        constants[31] = 9858;
        constants[32] = 3308;
        constants[33] = 9877;
        constants[34] = 10290;
        constants[35] = 2606;
        constants[36] = 3211;

        constants[37] = 26;
    }

    /**
     * This plain comparison is the loop bound test in decodeXor.
     */
    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String e, String n) {
        e = new String(Base64.getDecoder().decode(e.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        // The key index k starts at constants[1], which is 0, and wraps with modulo. With a
        // 3-character key, input characters 0, 1, 2 and 3 use key characters 0, 1, 2 and 0. The
        // decoded bytes are read as UTF-8 first, so the XOR applies to chars, not raw bytes.
        int k = constants[1];
        final char[] nArr = n.toCharArray();
        final char[] charArray;
        int length = (charArray = e.toCharArray()).length;
        for (int i = constants[1]; lessThan(i, length); ++i) {
            final char c = charArray[i];
            sb.append((char)(c ^ nArr[k % nArr.length]));
            ++k;
        }
        return String.valueOf(sb);
    }

    /**
     * Hashes the key, truncates the digest to constants[9] = 8 bytes to form the DES key, and
     * initialises the cipher with constants[3] = 2, the value of Cipher.DECRYPT_MODE. The
     * Base64-decoded input is then decrypted and read as UTF-8. Any exception is printed and null
     * is returned.
     */
    private static String decryptDes(String input, String key) {
        try {
            final SecretKeySpec ks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], ks);
            byte[] result = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same decrypt path as decryptDes, except that the whole digest becomes the key
     * with no truncation. The key algorithm and the cipher transformation are given as literals
     * here rather than as "DES". Failures are also printed and return null.
     */
    private static String decryptDesAlt(String input, String key) {
        try
        {
            final SecretKeySpec ks = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], ks);
            byte[] result = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception t) {
            t.printStackTrace();
        }
        return null;
    }
}
