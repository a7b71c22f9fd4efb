/*
 * Checks that a joining client takes the numeric values the server held when the player connected,
 * while the debug flag stays as the client's own file sets it. KEYS and GETTERS are parallel
 * arrays, so index i names a key and also reads its value back.
 */
package fenvoria.gargantuan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.DoubleSupplier;
import java.util.stream.IntStream;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2535;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_634;

import org.junit.jupiter.api.Test;

import fenvoria.gargantuan.config.GargantuanConfig;

class SyncTest {

    static final String[] KEYS = {"pushMinSizeDifference", "bumpMinSizeDifference", "grabMinSizeDifference",
        "throwSwingVelocityPerSize", "throwDropVelocityPerSize", "bumpMinDamage", "bumpMaxDamage", "bumpDamagePerSize",
        "bumpVelocityPerSize", "blockClimbMaxSize", "blockClimbVelocity", "glideMaxSize", "glideVelocityDrag",
        "waterPushMinSize", "waterPushMaxSize"};
    static final DoubleSupplier[] GETTERS = {GargantuanConfig::getPushMinSizeDifference, GargantuanConfig::getBumpMinSizeDifference,
        GargantuanConfig::getGrabMinSizeDifference, GargantuanConfig::getThrowSwingVelocityPerSize, GargantuanConfig::getThrowDropVelocityPerSize,
        GargantuanConfig::getBumpMinDamage, GargantuanConfig::getBumpMaxDamage, GargantuanConfig::getBumpDamagePerSize,
        GargantuanConfig::getBumpVelocityPerSize, GargantuanConfig::getBlockClimbMaxSize, GargantuanConfig::getBlockClimbVelocity,
        GargantuanConfig::getGlideMaxSize, GargantuanConfig::getGlideVelocityDrag, GargantuanConfig::getWaterPushMinSize,
        GargantuanConfig::getWaterPushMaxSize};

    /** A config file giving key i the value first + i. */
    static String file(double first, boolean debug) {
        StringBuilder text = new StringBuilder("debugEnabled=" + debug + "\n");
        // Key i gets first + i, so with 100 the third key, grabMinSizeDifference, is 102.0.
        for (int i = 0; i < KEYS.length; i++)
            text.append(KEYS[i]).append('=').append(first + i).append('\n');
        return text.toString();
    }

    @Test
    void joiningClientGetsTheServersValuesButKeepsItsDebugFlag() throws Exception {
        Host.start(file(100, false));
        class_310 client = new class_310();
        class_2535 connection = new class_2535();
        client.networkHandler = new class_634(client, connection);
        // Connecting a player through class_3324 sends the values of the 100 file over this
        // connection.
        new class_3324().method_14570(connection, new class_3222(class_1299.PLAYER, new class_1937(false)));

        // Restarting with the 200 file and debug true makes the client's own config differ before
        // the sent values are handled.
        Host.start(file(200, true));
        // The tick applies the server's values, which replace every numeric value but leave
        // debugEnabled alone.
        client.tick();

        // The range of 15 must match the length of KEYS and GETTERS.
        assertArrayEquals(IntStream.range(0, 15).mapToDouble(i -> 100 + i).toArray(),
            IntStream.range(0, 15).mapToDouble(i -> GETTERS[i].getAsDouble()).toArray());
        assertTrue(GargantuanConfig.isDebugEnabled());
    }
}
