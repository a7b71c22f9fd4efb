// Stand-in for Fabric Loader's game class loader and mod launch. Used as the system class loader
// (-Djava.system.class.loader=net.fabricmc.loader.impl.GameClassLoader), it defines the game's,
// the mods' and the tests' classes through the real Mixin transformer; the JDK, the libraries and
// the loader load parent-first. runEntrypoints() starts every mod named by a fabric.mod.json.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.include.com.google.gson.Gson;


public class GameClassLoader extends ClassLoader {
    /** The side is the system property fabric.side, client unless it says server. */
    public static final boolean CLIENT = !"server".equalsIgnoreCase(System.getProperty("fabric.side"));

    private boolean booting;

    public GameClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            boolean parentFirst = name.startsWith("java.") || name.startsWith("jdk.")
                || name.startsWith("net.fabricmc.") && !name.startsWith("net.fabricmc.fabric.");
            if (loaded != null || parentFirst)
                return loaded != null ? loaded : super.loadClass(name, resolve);
            URL url = getParent().getResource(name.replace('.', '/') + ".class");
            if (url != null && !"file".equals(url.getProtocol()))
                return super.loadClass(name, resolve);
            byte[] bytes = null;
            if (url != null)
                try (InputStream in = url.openStream()) {
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            bytes = transform(name, bytes);
            if (bytes == null)
                return super.loadClass(name, resolve);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    private byte[] transform(String name, byte[] bytes) {
        if (MixinServiceGame.transformer == null) {
            if (booting)
                return bytes;
            booting = true;
            bootstrap();
        }
        return MixinServiceGame.transformer.transformClassBytes(name, name, bytes);
    }

    private void bootstrap() {
        try {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
            for (ModJson mod : mods())
                for (String config : mod.mixins)
                    Mixins.addConfiguration(config);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mixin bootstrap failed", e);
        }
    }

    /** The parts of a fabric.mod.json that the loader reads. */
    private static class ModJson {
        List<String> mixins = List.of();
        Map<String, List<String>> entrypoints = Map.of();
    }

    private static List<ModJson> mods() throws IOException {
        List<ModJson> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                // Entries are read only as plain strings, so the object forms that fabric.mod.json
                // allows for mixins and entrypoints fail here.
                mods.add(new Gson().fromJson(reader, ModJson.class));
            }
        return mods;
    }

    /**
     * Runs the "main" entrypoints of every mod, then on the client side the "client" ones.
     */
    public static void runEntrypoints() throws ReflectiveOperationException, IOException {
        List<ModJson> mods = mods();
        for (String kind : CLIENT ? List.of("main", "client") : List.of("main"))
            for (ModJson mod : mods)
                for (String entry : mod.entrypoints.getOrDefault(kind, List.of())) {
                    // Each entry needs a public no-argument constructor, so the Class::member
                    // references that Fabric Loader accepts are not handled.
                    Object instance = ClassLoader.getSystemClassLoader().loadClass(entry).getConstructor().newInstance();
                    if (kind.equals("main"))
                        ((ModInitializer) instance).onInitialize();
                    else
                        ((ClientModInitializer) instance).onInitializeClient();
                }
    }
}
