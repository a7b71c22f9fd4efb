/*
 * Registers the client-side receiver that replaces local configuration values with the ones a
 * server sends.
 */
package fenvoria.gargantuan;

import net.fabricmc.api.ClientModInitializer;

import fenvoria.gargantuan.config.GargantuanConfig;

public class GargantuanClient implements ClientModInitializer {

    /**
     * Initializes client-specific configurations regarding server-client synchronization.
     */
    @Override
    public void onInitializeClient() {
        GargantuanConfig.initClient();
    }

}
