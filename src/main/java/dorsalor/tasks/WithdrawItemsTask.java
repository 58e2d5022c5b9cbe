package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Withdrawing items",
	priority = 2147482647,
	blocking = true)
public class WithdrawItemsTask extends DorsalorBankingTask {
    private static String[] decodedStrings;
    private static int[] constants;

    static {
        initConstants();
        initDecodedStrings();
    }

    @Override
    public boolean execute() {
        if (isZero(isNearBank() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNull(getBankLoadout())) {
            Log.error(decodedStrings[constants[0]]);
            return constants[0] != 0;
        }

        if (isZero(getBankLoadout().needsToBank() ? 1 : 0)) {
            plugin.setBanking(constants[0] != 0);
            Bank.close();
            return constants[0] != 0;
        }

        if (isZero( BankLoadouts.withdrawWithRetries(getBankLoadout(), constants[1]) ? 1 : 0)) {
            Log.info(decodedStrings[constants[2]]);
            return constants[0] != 0;
        }

        sleep(constants[3]);
        return constants[2] != 0;
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[constants[3]];
        decodedStrings[constants[0]] = decryptDes("", "");
        decodedStrings[constants[2]] = decryptDes("",
                                                  "");
    }

    // Decrypts a Base64 DES string with a key derived from the digest of the given key
    private static String decryptDes(String encrypted, final String key) {
        try {
            final SecretKeySpec dKey = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                            constants[4]
                    ),
                    "DES"
            );

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], dKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (2 ^ 0x4d) & ~(0x4d ^ 2);
        constants[1] = 0x9e ^ 0x92 ^ (0x52 ^ 0x5b);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = 0x23 ^ 0x2b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }
}
