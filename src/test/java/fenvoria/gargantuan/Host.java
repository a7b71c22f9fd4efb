package fenvoria.gargantuan;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.GameClassLoader;
import net.minecraft.class_1299;

/**
 * Starts the mod as the host does: a new game folder, optionally with a config file, then the
 * entrypoints that fabric.mod.json names.
 */
final class Host {

    static Path start(String configFile) throws Exception {
        Path gameDir = Files.createTempDirectory("game");
        System.setProperty("fabric.gameDir", gameDir.toString());
        if (configFile != null) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/gargantuan.properties"), configFile);
        }
        GameClassLoader.runEntrypoints();
        return gameDir.resolve("config/gargantuan.properties");
    }

    /** An entity type whose size (SizeUtils.getEntitySize) is the given one. */
    static <T extends net.minecraft.class_1297> class_1299<T> size(float size) {
        return new class_1299<>("size " + size, 0.6f * size, 1.8f * size);
    }
}
