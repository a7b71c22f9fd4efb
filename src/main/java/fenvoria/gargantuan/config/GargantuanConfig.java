/*
 * Holds the mod's tunable size-difference thresholds, throw, bump, climb, glide and water-push
 * values, and a debug flag in static fields that other code reads through the getters. init fills
 * these fields from the SimpleConfig file named after the mod id, then fills the climbable lists
 * that isBlockClimbable checks. On the server, initServerPlayer writes fifteen of the doubles into
 * a packet for one player; on the client, the receiver registered by initClient reads them back in
 * the same order and overwrites the local fields. getConfigurationString renders the current
 * values both as the default file text and for debug logging.
 */
package fenvoria.gargantuan.config;

import java.util.ArrayList;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2372;
import net.minecraft.class_2375;
import net.minecraft.class_2397;
import net.minecraft.class_2468;
import net.minecraft.class_2482;
import net.minecraft.class_2502;
import net.minecraft.class_2510;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5172;
import net.minecraft.class_5800;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import fenvoria.gargantuan.Gargantuan;
import fenvoria.gargantuan.util.SimpleConfig;

public class GargantuanConfig {

    /**
     * Every message this class logs is guarded by isDebugEnabled, so nothing is written to this
     * logger while debugEnabled is false.
     */
    private static final Logger LOGGER = LogManager.getLogger("Gargantuan");
    public static Logger getLogger() { return LOGGER; }

    /**
     * The DEFAULT_ constants are both the fields' starting values and the fallbacks passed to
     * getOrDefault in loadFromFile.
     */
    public static final double DEFAULT_PUSH_MIN_SIZE_DIFFERENCE = 0.8;
    public static final double DEFAULT_BUMP_MIN_SIZE_DIFFERENCE = 2.0;
    public static final double DEFAULT_GRAB_MIN_SIZE_DIFFERENCE = 3.5;

    public static final double DEFAULT_THROW_SWING_VELOCITY_PER_SIZE = 0.6;
    public static final double DEFAULT_THROW_DROP_VELOCITY_PER_SIZE = 0.2;

    /**
     * None of these values are checked or clamped here, so a file may set bumpMinDamage above
     * bumpMaxDamage and both are stored as given.
     */
    public static final double DEFAULT_BUMP_MIN_DAMAGE = 0.0;
    public static final double DEFAULT_BUMP_MAX_DAMAGE = 16.0;
    public static final double DEFAULT_BUMP_DAMAGE_PER_SIZE = 2.0;
    public static final double DEFAULT_BUMP_VELOCITY_PER_SIZE = 2.0;

    public static final double DEFAULT_BLOCK_CLIMB_MAX_SIZE = 0.7;
    public static final double DEFAULT_BLOCK_CLIMB_VELOCITY = 0.1;

    public static final double DEFAULT_GLIDE_MAX_SIZE = 0.5;
    public static final double DEFAULT_GLIDE_VELOCITY_DRAG = 0.6;

    /**
     * The float literal is widened to double, so the stored default is the float's nearest value,
     * slightly above 0.1, and getConfigurationString prints it as 0.100000.
     */
    public static final double DEFAULT_WATER_PUSH_MIN_SIZE = 0.1f;
    public static final double DEFAULT_WATER_PUSH_MAX_SIZE = 4.0;

    public static final boolean DEFAULT_DEBUG_ENABLED = false;



    // Begin configuration variables
    private static double pushMinSizeDifference = DEFAULT_PUSH_MIN_SIZE_DIFFERENCE;
    private static double bumpMinSizeDifference = DEFAULT_BUMP_MIN_SIZE_DIFFERENCE;
    private static double grabMinSizeDifference = DEFAULT_GRAB_MIN_SIZE_DIFFERENCE;

    private static double throwSwingVelocityPerSize = DEFAULT_THROW_SWING_VELOCITY_PER_SIZE;
    private static double throwDropVelocityPerSize = DEFAULT_THROW_DROP_VELOCITY_PER_SIZE;

    private static double bumpMinDamage = DEFAULT_BUMP_MIN_DAMAGE;
    private static double bumpMaxDamage = DEFAULT_BUMP_MAX_DAMAGE;
    private static double bumpDamagePerSize = DEFAULT_BUMP_DAMAGE_PER_SIZE;
    private static double bumpVelocityPerSize = DEFAULT_BUMP_VELOCITY_PER_SIZE;

    private static double blockClimbMaxSize = DEFAULT_BLOCK_CLIMB_MAX_SIZE;
    private static double blockClimbVelocity = DEFAULT_BLOCK_CLIMB_VELOCITY;

    private static double glideMaxSize = DEFAULT_GLIDE_MAX_SIZE;
    private static double glideVelocityDrag = DEFAULT_GLIDE_VELOCITY_DRAG;

    private static double waterPushMinSize = DEFAULT_WATER_PUSH_MIN_SIZE;
    private static double waterPushMaxSize = DEFAULT_WATER_PUSH_MAX_SIZE;

    private static boolean debugEnabled = DEFAULT_DEBUG_ENABLED;
    // End configuration variables


    public static double getPushMinSizeDifference() { return pushMinSizeDifference; }
    /**
     * The getters return the live static values with no caching, so callers see file values after
     * loadFromFile and server values once a config packet has arrived on the client.
     */
    public static double getBumpMinSizeDifference() { return bumpMinSizeDifference; }
    public static double getGrabMinSizeDifference() { return grabMinSizeDifference; }
    public static double getThrowSwingVelocityPerSize() { return throwSwingVelocityPerSize; }
    public static double getThrowDropVelocityPerSize() { return throwDropVelocityPerSize; }
    public static double getBumpMinDamage() { return bumpMinDamage; }
    public static double getBumpMaxDamage() { return bumpMaxDamage; }
    public static double getBumpDamagePerSize() { return bumpDamagePerSize; }
    public static double getBumpVelocityPerSize() { return bumpVelocityPerSize; }
    public static double getBlockClimbMaxSize() { return blockClimbMaxSize; }
    public static double getBlockClimbVelocity() { return blockClimbVelocity; }
    public static double getGlideMaxSize() { return glideMaxSize; }
    public static double getGlideVelocityDrag() { return glideVelocityDrag; }
    public static double getWaterPushMinSize() { return waterPushMinSize; }
    public static double getWaterPushMaxSize() { return waterPushMaxSize; }
    public static boolean isDebugEnabled() { return debugEnabled; }


    /* Implementation of config loading */

    // The list of climbable blocks
    public static ArrayList<Class<? extends class_2248>> blockClassClimbable = new ArrayList<>();
    /**
     * Both whitelists are public and mutable and are filled by init; calling init again appends
     * duplicate entries, which does not change what isBlockClimbable returns.
     */
    public static ArrayList<class_1792> blockItemClimbable = new ArrayList<>();

    /**
     * Checks if a block is considered climbable.
     *
     * @param block the block to check.
     * @return true if the block is climbable, false otherwise.
     */
    public static boolean isBlockClimbable(class_2248 block) {
        // Check if block is an instance of a climbable class
        boolean isClimbable = blockClassClimbable.contains(block.getClass());
        // Check if block item corresponds to a climbable block item.
        isClimbable = isClimbable || blockItemClimbable.contains(block.method_8389());
        // getClass gives the exact runtime class and contains compares with equals, so a subclass
        // of a listed class does not match unless it is listed itself; the check against
        // block.method_8389() is a second, independent way to match.
        return isClimbable;
    }


    /**
     * Each double prints with %f, six decimals, so the default 0.8 becomes
     * pushMinSizeDifference=0.800000; the keys are the same ones loadFromFile reads, which lets
     * this text serve as the default file contents.
     */
    public static String getConfigurationString() {
        return String.format("pushMinSizeDifference=%f\n" +
                "bumpMinSizeDifference=%f\n" +
                "grabMinSizeDifference=%f\n" +
                "throwSwingVelocityPerSize=%f\n" +
                "throwDropVelocityPerSize=%f\n" +
                "bumpMinDamage=%f\n" +
                "bumpMaxDamage=%f\n" +
                "bumpDamagePerSize=%f\n" +
                "bumpVelocityPerSize=%f\n" +
                "blockClimbMaxSize=%f\n" +
                "blockClimbVelocity=%f\n" +
                "glideMaxSize=%f\n" +
                "glideVelocityDrag=%f\n" +
                "waterPushMinSize=%f\n" +
                "waterPushMaxSize=%f\n" +
                "debugEnabled=%s",
                pushMinSizeDifference,
                bumpMinSizeDifference,
                grabMinSizeDifference,
                throwSwingVelocityPerSize,
                throwDropVelocityPerSize,
                bumpMinDamage,
                bumpMaxDamage,
                bumpDamagePerSize,
                bumpVelocityPerSize,
                blockClimbMaxSize,
                blockClimbVelocity,
                glideMaxSize,
                glideVelocityDrag,
                waterPushMinSize,
                waterPushMaxSize,
                debugEnabled
        );
    }

    /**
     * Loads configuration from the configuration file.
     * If any of the values are missing, they will be populated with defaults for the missing values.
     */
    public static void loadFromFile() {
        // The provider hands SimpleConfig the current field values as default text; since init
        // calls this before anything else assigns the fields, that text holds the DEFAULT_
        // constants.
        SimpleConfig config = SimpleConfig.of(Gargantuan.MOD_ID)
            .provider(new SimpleConfig.DefaultConfig() {
                @Override
                public String get(String namespace) {
                    return getConfigurationString();
                }
            })
            .request();

        // Loads configuration variables.
        pushMinSizeDifference = config.getOrDefault("pushMinSizeDifference", DEFAULT_PUSH_MIN_SIZE_DIFFERENCE);
        // Unlike the packet order in initClient and initServerPlayer, the order of these
        // assignments does not matter because each value is looked up by key.
        bumpMinSizeDifference = config.getOrDefault("bumpMinSizeDifference", DEFAULT_BUMP_MIN_SIZE_DIFFERENCE);
        grabMinSizeDifference = config.getOrDefault("grabMinSizeDifference", DEFAULT_GRAB_MIN_SIZE_DIFFERENCE);
        throwSwingVelocityPerSize = config.getOrDefault("throwSwingVelocityPerSize", DEFAULT_THROW_SWING_VELOCITY_PER_SIZE);
        throwDropVelocityPerSize = config.getOrDefault("throwDropVelocityPerSize", DEFAULT_THROW_DROP_VELOCITY_PER_SIZE);
        bumpMinDamage = config.getOrDefault("bumpMinDamage", DEFAULT_BUMP_MIN_DAMAGE);
        bumpMaxDamage = config.getOrDefault("bumpMaxDamage", DEFAULT_BUMP_MAX_DAMAGE);
        bumpDamagePerSize = config.getOrDefault("bumpDamagePerSize", DEFAULT_BUMP_DAMAGE_PER_SIZE);
        bumpVelocityPerSize = config.getOrDefault("bumpVelocityPerSize", DEFAULT_BUMP_VELOCITY_PER_SIZE);
        blockClimbMaxSize = config.getOrDefault("blockClimbMaxSize", DEFAULT_BLOCK_CLIMB_MAX_SIZE);
        blockClimbVelocity = config.getOrDefault("blockClimbVelocity", DEFAULT_BLOCK_CLIMB_VELOCITY);
        glideMaxSize = config.getOrDefault("glideMaxSize", DEFAULT_GLIDE_MAX_SIZE);
        glideVelocityDrag = config.getOrDefault("glideVelocityDrag", DEFAULT_GLIDE_VELOCITY_DRAG);
        waterPushMinSize = config.getOrDefault("waterPushMinSize", DEFAULT_WATER_PUSH_MIN_SIZE);
        waterPushMaxSize = config.getOrDefault("waterPushMaxSize", DEFAULT_WATER_PUSH_MAX_SIZE);
        // debugEnabled comes only from the local file and is not part of the config packet, so
        // each side keeps its own flag.
        debugEnabled = config.getOrDefault("debugEnabled", DEFAULT_DEBUG_ENABLED);

        // The check runs after debugEnabled was just assigned, so it reflects the file's value.
        if (isDebugEnabled()) {
            getLogger().info(String.format("Loaded configuration from file\n%s", getConfigurationString()));
        }
    }

    /**
     * Loads the configuration.
     * This also sets up the default climbable blocks.
     */
    public static void init() {
        // Load configuration
        loadFromFile();

        // Blocks to add to the white list
        blockClassClimbable.add(class_2468.class);
        blockClassClimbable.add(class_2372.class);
        blockClassClimbable.add(class_2375.class);
        blockClassClimbable.add(class_2397.class);
        blockClassClimbable.add(class_5172.class);
        blockClassClimbable.add(class_2502.class);
        blockClassClimbable.add(class_5800.class);
        blockClassClimbable.add(class_2510.class);
        blockClassClimbable.add(class_2482.class);

        // Item entries are compared with block.method_8389() in isBlockClimbable, covering blocks
        // whose class is not in the class list.
        blockItemClimbable.add(class_1802.field_8831);
        blockItemClimbable.add(class_1802.field_8382);
    }

    /*
     * Server-client sync stuff
     */
    public static final class_2960 MOD_CONFIG_PACKET_ID = Gargantuan.id("packet_config");

    /**
     * Adds receiver for mod configuration package to client
     */
    public static void initClient() {
        // The handler runs when a packet with MOD_CONFIG_PACKET_ID arrives; values it sets last
        // until the next packet or a later loadFromFile call.
        ClientPlayNetworking.registerGlobalReceiver(
                MOD_CONFIG_PACKET_ID,
                (client, handler, buf, responseSender) -> {
                    // These fifteen reads must follow the exact order of the writes in
                    // initServerPlayer; each readDouble consumes eight bytes, so reordering or
                    // adding a field on only one side shifts every later value.
                    pushMinSizeDifference = buf.readDouble();
                    bumpMinSizeDifference = buf.readDouble();
                    grabMinSizeDifference = buf.readDouble();
                    throwSwingVelocityPerSize = buf.readDouble();
                    throwDropVelocityPerSize = buf.readDouble();
                    bumpMinDamage = buf.readDouble();
                    bumpMaxDamage = buf.readDouble();
                    bumpDamagePerSize = buf.readDouble();
                    bumpVelocityPerSize = buf.readDouble();
                    blockClimbMaxSize = buf.readDouble();
                    blockClimbVelocity = buf.readDouble();
                    glideMaxSize = buf.readDouble();
                    glideVelocityDrag = buf.readDouble();
                    waterPushMinSize = buf.readDouble();
                    waterPushMaxSize = buf.readDouble();

                    // The buffer carries no debug flag, so this logs according to the client's own
                    // debugEnabled.
                    if (isDebugEnabled()) {
                        getLogger().info(
                                String.format("Updated configuration with server provided variables\n%s", getConfigurationString())
                        );
                    }
                }
        );

        // Logged once at registration time, before any packet has been received.
        if (isDebugEnabled()) {
            getLogger().info("Registered configuration packet handler for client-only environment");
        }
    }

    /**
     * Sends configuration packet to a specific connecting player
     * @param connection the connection of the joining player
     * @param player the player that is joining
     */
    public static void initServerPlayer(class_2535 connection, class_3222 player) {
        // The payload is fifteen doubles, 15 × 8 = 120 bytes, with no header or field names;
        // initClient depends on this order alone.
        class_2540 buf = PacketByteBufs.create();
        buf.writeDouble(pushMinSizeDifference);
        buf.writeDouble(bumpMinSizeDifference);
        buf.writeDouble(grabMinSizeDifference);
        buf.writeDouble(throwSwingVelocityPerSize);
        buf.writeDouble(throwDropVelocityPerSize);
        buf.writeDouble(bumpMinDamage);
        buf.writeDouble(bumpMaxDamage);
        buf.writeDouble(bumpDamagePerSize);
        buf.writeDouble(bumpVelocityPerSize);
        buf.writeDouble(blockClimbMaxSize);
        buf.writeDouble(blockClimbVelocity);
        buf.writeDouble(glideMaxSize);
        buf.writeDouble(glideVelocityDrag);
        buf.writeDouble(waterPushMinSize);
        buf.writeDouble(waterPushMaxSize);
        // Only the given player receives the packet; other connected clients keep whatever values
        // they last received.
        ServerPlayNetworking.send(player, MOD_CONFIG_PACKET_ID, buf);
        if (isDebugEnabled()) {
            getLogger().info(String.format("Sent mod configuration to connecting player %s", player.method_5477().getString()));
        }
    }
}
