package fenvoria.gargantuan;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import fenvoria.gargantuan.config.GargantuanConfig;

/**
 * Id helper; example: id("packet_config") gives namespace gargantuan, path packet_config, the
 * channel both sides must share.
 */
public class Gargantuan implements ModInitializer {

    public static final String MOD_ID = "gargantuan";

    /**
     * Runs the mod initializer.
     */
    @Override
    public void onInitialize() {
        GargantuanConfig.init();
    }

    /**
     * Helper function to generate Identifier with MOD_ID namespace.
     *
     * @param name path name
     * @return Identifier under the MOD_ID namespace
     */
    public static class_2960 id(String name) {
        return new class_2960(MOD_ID, name);
    }
}
