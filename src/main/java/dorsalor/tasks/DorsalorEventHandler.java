/*
 * Reacts to game events for the Dorsalor plugin. Game and spam chat messages are matched against
 * stored texts: one match clears the plugin's tiles and advances its phase, and another activates
 * the plugin and clears the tiles. The stored texts are decrypted from Base64 input once, in the
 * static initializer. The integer table must be filled before that, because it supplies the array
 * indexes, the cipher mode and the key length.
 */
package dorsalor.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

/**
 * Listens to game events for the Dorsalor plugin.
 */
@Singleton
public class DorsalorEventHandler
{

    final SquireDorsalor dorsalor;
    final Client client;

    @Inject
    public DorsalorEventHandler(SquireDorsalor dorsalor, Client client)
    {
        this.dorsalor = dorsalor;
        this.client = client;
    }

    /**
     * Reads varbit 6099, taken from intConstants[3].
     */
    public int getBitValue()
    {
        return Vars.getBit(intConstants[3]);
    }

    /**
     * NPC spawn hook; only reads the spawned NPC.
     *
     * @param event NPC spawn event.
     */
    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcSpawned(NpcSpawned event)
    {
        event.getNpc();

    }

    /**
     * Empty game tick hook.
     *
     * @param event Game tick event.
     */
    @Subscribe(priority = -Integer.MAX_VALUE)
    public void onGameTick(GameTick event)
    {
    }

    /**
     * Watches game and spam messages; when they contain one of the tracked texts,
     * the state is reset and the plugin is advanced or activated.
     *
     * @param event Chat message event.
     */
    @Subscribe(priority = Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage event)
    {

        String chatMessage = event.getMessage();

        // Player chat and every other message type leave here, so only game and spam messages can
        // change the plugin's state.
        if (event.getType() != ChatMessageType.GAMEMESSAGE && event.getType() != ChatMessageType.SPAM)
        {
            return;
        }

        // The two checks are independent, so a message containing both texts first advances the
        // phase and then activates the plugin.
        if (chatMessage.contains(stringConstants[intConstants[0]]))
        {
            // Tiles are cleared before the phase is incremented.
            resetState();
            System.out.println(stringConstants[intConstants[1]]);
            dorsalor.incrementPhase();
        }

        if (chatMessage.contains(stringConstants[intConstants[2]]))
        {
            dorsalor.setActive(true);
            resetState();
        }
    }

    public void resetState()
    {
        dorsalor.clearTiles();
    }

    private WorldPoint findTileObjectPoint()
    {
        TileObject object = TileObjects.getNearest(DorsalorData.trackedObjectId);
        if (Objects.isNull(object))
        {
            return new WorldPoint(0,0,0);
        }
        // Shifts the object's tile 2 in x and 5 in y, so an object at (3200, 3300, 0) gives (3202,
        // 3305, 0).
        return object.getWorldLocation().dx(2).dy(5);
    }




    private static final String[] stringConstants = new String[3];
    private static final int[] intConstants = new int[7];

    /**
     * Integers come first because initStringConstants reads indexes 0, 1 and 2 and the cipher
     * settings from intConstants.
     */
    static
    {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants()
    {
        // This evaluates to 0: 57 ^ 84 is 109, clearing the bits of 22 leaves 105, and 4 & 105 is
        // 0.
        intConstants[0] = 4 & (~22 & (57 ^ 84));
        intConstants[1] = 1 | 0;
        intConstants[2] = 2;
        intConstants[3] = 6099;
        intConstants[4] = 5;
        intConstants[5] = 3 | 0;
        intConstants[6] = 8;
    }

    private static void initStringConstants()
    {
        stringConstants[intConstants[0]] = decryptWithDigestKey("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decryptWithDigestKey("", "");
    }

    /**
     * Hashes the key with MessageDigest, keeps eight digest bytes as a DES key, and decrypts the
     * Base64-decoded input. Any exception prints its stack trace and returns null.
     */
    private static String decryptDes(String encoded,String key)
    {
        try
        {
            byte[] hash = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf cuts a longer digest to 8 bytes, or pads a shorter one with zeros,
            // because a DES key is 8 bytes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hash, intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Uses the whole digest of the key as the secret key
    private static String decryptWithDigestKey(String encoded, String key)
    {
        try
        {
            byte[] hash = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            // Unlike decryptDes, the whole digest becomes the key, so the key length equals the
            // digest length.
            SecretKeySpec secretKey = new SecretKeySpec(hash, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }


}
