/*
 * Casts High Level Alchemy on loot while in the arena. run only acts when the highAlch option is
 * on, the plugin reports being in the arena, no nearby NPC matches either decoded name, and an
 * inventory item's name is in DorsalorData.alchNames. It returns true only after casting the spell
 * and targeting that item, and false from every guard. The static block fills constants before
 * strings because initStrings sizes and indexes its array through constants, and decrypt reads its
 * key length and cipher mode from there.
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

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "High Alching loot", priority = 60000)
public class HighAlchLootTask extends Task {
    // Small integer values used as indices, flags and limits
    private static int[] constants;

    private final SquireDorsalorConfig config;

    private final SquireDorsalor dorsalor;

    // Strings decoded once at class load
    private static String[] strings;

    @Inject
    public HighAlchLootTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.config = config;
    }

    @Override
    public boolean run() {
        // constants[0] is 0, so each early exit returns false.
        if (isZero(config.highAlch() ? 1 : 0)) return constants[0] != 0;
        if (isZero(dorsalor.isInArena() ? 1 : 0)) return constants[0] != 0;
        // strings[0] and strings[1] are both passed (constants[2] is 1), so an NPC matching either
        // name blocks alching.
        if (isNotNull(NPCs.getNearest(strings[constants[0]], strings[constants[2]]))) return constants[0] != 0;
        Item item = Inventory.getFirst((i) -> DorsalorData.alchNames.contains(i.getName()));
        if (isNull(item)) return constants[0] != 0;
        if (isZero(SpellBook.Standard.HIGH_LEVEL_ALCHEMY.canCast() ? 1 : 0))
            return constants[0] != 0;
        Magic.cast(SpellBook.Standard.HIGH_LEVEL_ALCHEMY);
        // This click must follow Magic.cast, because it aims the selected spell at the item's
        // inventory slot, using the item's slot and the inventory widget id.
        item.interact(constants[0], MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), item.getSlot(), WidgetInfo.INVENTORY.getId());
        return constants[2] != 0;
    }

    private List<Prayer> getProtectionPrayers() {
        List<Prayer> prayers = new ArrayList<>(Prayers.getOffensive());
        Projectile projectile = Projectiles.getNearest(DorsalorData.rangedProjectileId, DorsalorData.magicProjectileId);
        // The outer else pairs with the outer if. A ranged projectile with 40 cycles left adds
        // PROTECT_FROM_MISSILES. One with 60 cycles left (over the 45 limit), or no projectile at
        // all, adds PROTECT_FROM_MELEE.
        if (isNotNull(projectile) && isLessOrEqual(projectile.getRemainingCycles(), constants[3]))
            if (intEquals(projectile.getId(), DorsalorData.rangedProjectileId))
                prayers.add(Prayer.PROTECT_FROM_MISSILES);
            else
                prayers.add(Prayer.PROTECT_FROM_MAGIC);
        else prayers.add(Prayer.PROTECT_FROM_MELEE);
        return prayers;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static String decrypt(String input, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // The digest is cut to constants[4] = 8 bytes, the key length DES takes.
            SecretKeySpec skeyspec = new SecretKeySpec(Arrays.copyOf(md.digest(secret.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[1] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[1], skeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed, and null is returned, so the matching strings slot ends up
            // null.
            e.printStackTrace();
        }
        return null;
    }

    private static void initInts() {
        constants = new int[5];
        HighAlchLootTask.constants[0] = 0;
        HighAlchLootTask.constants[1] = 2;
        HighAlchLootTask.constants[2] = 1;
        HighAlchLootTask.constants[3] = 45;
        HighAlchLootTask.constants[4] = 8;
    }

    private static void initStrings() {
        // The array has constants[1] = 2 slots, filled at indices 0 and constants[2] = 1.
        strings = new String[constants[1]];
        HighAlchLootTask.strings[constants[0]] = HighAlchLootTask.decrypt("", "");
        HighAlchLootTask.strings[constants[2]] = HighAlchLootTask.decrypt("", "");
    }

    static {
        HighAlchLootTask.initInts();
        HighAlchLootTask.initStrings();
    }
}
