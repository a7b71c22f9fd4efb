/*
 * Checks how the config file is written on first start, read back and defaulted. Host.start makes
 * a fresh game folder holding the given file text, or no file, before the entrypoints run. There
 * is no per-test setup, so each test starts the mod itself.
 */
package fenvoria.gargantuan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2468;

import org.junit.jupiter.api.Test;

import fenvoria.gargantuan.config.GargantuanConfig;

class ConfigTest {

    @Test
    void firstStartWritesAllKeysAtTheirDefaults() throws Exception {
        // The file is written from the values held, so an empty file first brings back the defaults
        Host.start("");
        // A null argument gives a new folder with no file. The 16 lines written are the 15 numeric
        // keys that SyncTest lists plus debugEnabled, with numbers printed to six decimals, as
        // 0.800000 shows.
        Path file = Host.start(null);
        String text = Files.readString(file);
        assertEquals(16, text.lines().count());
        assertTrue(text.startsWith("pushMinSizeDifference=0.800000\n"));
        assertEquals(GargantuanConfig.getConfigurationString(), text);
        assertEquals(GargantuanConfig.DEFAULT_GRAB_MIN_SIZE_DIFFERENCE, GargantuanConfig.getGrabMinSizeDifference());
    }

    @Test
    void editedValuesAreReadBack() throws Exception {
        Host.start("bumpMaxDamage=9.5\nglideVelocityDrag=0.25\ndebugEnabled=true\n");
        assertEquals(9.5, GargantuanConfig.getBumpMaxDamage());
        assertEquals(0.25, GargantuanConfig.getGlideVelocityDrag());
        assertTrue(GargantuanConfig.isDebugEnabled());
    }

    @Test
    void missingKeyAndUnparsableValueGiveTheDefault() throws Exception {
        Host.start("pushMinSizeDifference=0.5\nglideMaxSize=abc\ndebugEnabled=maybe\n");
        // The four lines hold one usable value, one unparsable number, one flag that is neither
        // true nor false, and one missing key. Only the first value is taken, and the debug flag
        // falls back to false.
        assertEquals(0.5, GargantuanConfig.getPushMinSizeDifference());
        assertEquals(GargantuanConfig.DEFAULT_GLIDE_MAX_SIZE, GargantuanConfig.getGlideMaxSize());
        assertEquals(GargantuanConfig.DEFAULT_GRAB_MIN_SIZE_DIFFERENCE, GargantuanConfig.getGrabMinSizeDifference());
        assertFalse(GargantuanConfig.isDebugEnabled());
    }

    @Test
    void climbableByBlockClassOrBlockItem() throws Exception {
        Host.start(null);
        // A block counts as climbable by its class, class_2468, or by the item it was built from;
        // a plain class_2248 does not.
        assertTrue(GargantuanConfig.isBlockClimbable(new class_2468()));
        assertTrue(GargantuanConfig.isBlockClimbable(new class_2248(class_1802.field_8831)));
        assertFalse(GargantuanConfig.isBlockClimbable(new class_2248()));
    }
}
