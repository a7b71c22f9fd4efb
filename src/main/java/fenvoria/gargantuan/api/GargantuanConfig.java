/*
 * Sets up the size-threshold settings when the class loads: it builds a JsonConfigHandler for
 * "gargantuan/config.json", gives it a factory of default values, and keeps the JsonObject it
 * supplies in DATA.
 */
package fenvoria.gargantuan.api;

import com.google.gson.JsonObject;

import java.util.function.Supplier;

import fenvoria.gargantuan.util.JsonConfigHandler;

public class GargantuanConfig
{
    public static final Supplier<JsonObject> HANDLER = createConfig();
    /**
     * Static fields initialize in source order, so HANDLER must stay above this line, or get()
     * would run on null.
     */
    public static final JsonObject DATA = HANDLER.get();

    private static Supplier<JsonObject> createConfig()
    {
        return new JsonConfigHandler("gargantuan", "gargantuan/config.json", GargantuanConfig::createDefaultConfig);
    }

    private static JsonObject createDefaultConfig()
    {
        JsonObject config = new JsonObject();
        config.addProperty("pushMinSizeDifference", 0.8f);
        config.addProperty("bumpMinSizeDifference", 2F);
        config.addProperty("grabMinSizeDifference", 3.5F);
        config.addProperty("bumpDamagePerSize", 2F);
        config.addProperty("bumpVelocityPerSize", 2F);
        return config;
    }
}
