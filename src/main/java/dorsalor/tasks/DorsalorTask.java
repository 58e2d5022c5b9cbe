package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

/**
 * Base class for the plugin's tasks.
 * <p>
 * Before each run it refreshes the local player and the nearest tracked NPC, and it offers
 * helpers for finding tiles that are free of graphics objects.
 * Subclasses implement the {@code execute()} method.
 * </p>
 */
public abstract class DorsalorTask extends Task
{

    protected final SquireDorsalor dorsalor;
    protected final SquireDorsalorConfig config;
    protected final DorsalorEventHandler eventHandler;

    protected final Client client;
    protected NPC target;
    protected Player localPlayer;
    protected boolean engaged;

    @Inject
    protected DorsalorTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler handler, Client client)
    {
        this.dorsalor = dorsalor;
        this.config = config;
        this.eventHandler = handler;
        this.client = client;
    }

    public abstract boolean execute();

    public boolean run()
    {
        if (!isInValidRegion())
        {
            return false;
        }

        localPlayer = Players.getLocal(); // Refresh the local player

        if (Objects.isNull(localPlayer))
        {
            return false;
        }

        target = NPCs.getNearest(stringConstants[0]); // Nearest NPC with the tracked name

        if (Objects.isNull(target))
        {
            return false;
        }

        engaged = Objects.equals(localPlayer.getInteracting(), target);

        return execute();
    }

    private static final String[] stringConstants = new String[2];
    private static final int[] intConstants = new int[6];

    static
    {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants()
    {
        intConstants[0] = 0;
        intConstants[1] = 1 | 0;
        intConstants[2] = 2;
        intConstants[3] = 5;
        intConstants[4] = 3;
        intConstants[5] = 8;
    }

    private static void initStringConstants()
    {
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptXor("", "");
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            byte[] hash = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hash, intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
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

    // Base64-decodes the text, then XORs each character with the repeating key
    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        for (char character : encoded.toCharArray())
        {
            builder.append((char) (character ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    /**
     * Return the world point next to the nearest tracked {@link TileObject}, shifted by (2, 5),
     * or (0, 0, 0) when no such object is found.
     *
     * @return {@link WorldPoint}
     */
    protected WorldPoint findTileObjectPoint()
    {
        TileObject object = TileObjects.getNearest(DorsalorData.trackedObjectId);
        if (Objects.isNull(object))
        {
            return new WorldPoint(0,0,0);
        }
        return object.getWorldLocation().dx(2).dy(5);
    }

    /**
     * Checks whether a graphics object with the tracked id lies on the given point.
     */
    protected boolean hasGraphicsAt(WorldPoint worldPoint)
    {
        for (GraphicsObject graphicsObject : client.getGraphicsObjects())
        {
            if (graphicsObject.getId() == DorsalorData.rockfallGraphicsId &&
                    WorldPoint.fromLocal(client, graphicsObject.getLocation()).equals(worldPoint))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds a tile for the player based on the nearest tracked NPC and graphics objects.
     *
     * @param defaultAttackTile Whether to look for a free melee tile next to the NPC.
     * @return WorldPoint The closest suitable world position, or null if no valid point is found.
     */
    protected WorldPoint findTarget(boolean defaultAttackTile)
    {
        NPC nearest = NPCs.getNearest(stringConstants[1]);

        // Tiles in a 1-tile area around the NPC
        if (defaultAttackTile && Objects.nonNull(nearest))
        {
            return nearest.getWorldArea().offset(intConstants[1]).toWorldPointList() // radius of 1
                    .stream()
                    .filter(point ->
                    {
                        // Check if there are no active graphics objects at this point (i.e., no visual effects)
                        boolean hasNoGraphics = !hasGraphicsAt(point);

                        // Check if the point is reachable (i.e., walkable and not blocked)
                        boolean isReachable = Reachable.isWalkable(point);

                        // Check if the point is in melee distance from the NPC
                        boolean isInMeleeRange = nearest.getWorldArea().isInMeleeDistance(point);

                        // Return true only if all conditions are met: no graphics, reachable, and in melee range
                        return hasNoGraphics && isReachable && isInMeleeRange;
                    })
                    // Find the point with the minimum distance to the local player
                    .min(Comparator.comparingInt(point -> point.distanceTo(localPlayer)))
                    // Return the optimal WorldPoint if present, otherwise return null
                    .orElse(null);
        }

        // Collect all tiles within 3 of the player as potential target points
        return localPlayer.getWorldArea().offset(intConstants[4]).toWorldPointList()
                .stream()
                .filter(point ->
                {
                    // Keep only points without graphics objects on them
                    return !hasGraphicsAt(point);
                })
                // Find the point with the minimum distance to the local player
                .min(Comparator.comparingInt(point -> point.distanceTo(localPlayer)))
                // Return the optimal WorldPoint if present, otherwise return null
                .orElse(null);
    }


    // True inside an instance or inside the tracked area
    protected boolean isInValidRegion()
    {
        if (client.isInInstancedRegion())
        {
            return true;
        }

        return DorsalorData.area.contains(Players.getLocal());
    }
}
