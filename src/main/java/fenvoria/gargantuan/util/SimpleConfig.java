/*
 * Reads a key=value file from the Fabric config folder into a string map. The map is built through
 * of(filename), an optional provider(...) for the first-run text, and then request(). The
 * constructor writes the provider's text, passing it the bare filename, only when the file is
 * absent, and then parses each line. The typed getters parse on every call and fall back to the
 * caller's default, and I/O failures come out as UncheckedIOException.
 */
package fenvoria.gargantuan.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * A key=value file in the config folder. A missing file is first written with the provider's text.
 */
public class SimpleConfig {

    private final Map<String, String> values = new HashMap<>();

    public interface DefaultConfig {
        String get(String namespace);
    }

    public static class ConfigRequest {
        private final String filename;
        private DefaultConfig provider = namespace -> "";

        private ConfigRequest(String filename) {
            this.filename = filename;
        }

        public ConfigRequest provider(DefaultConfig provider) {
            this.provider = provider;
            return this;
        }

        public SimpleConfig request() {
            return new SimpleConfig(FabricLoader.getInstance().getConfigDir().resolve(filename + ".properties"),
                    provider, filename);
        }
    }

    public static ConfigRequest of(String filename) {
        return new ConfigRequest(filename);
    }

    private SimpleConfig(Path file, DefaultConfig provider, String filename) {
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, provider.get(filename));
            }
            for (String line : Files.readAllLines(file)) {
                int split = line.indexOf('=');
                // A line with no '=' (split -1) or beginning with one (split 0) is skipped. A
                // repeated key keeps its last value: "a=1" followed by "a=2" gives 2.
                if (split > 0)
                    values.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public double getOrDefault(String key, double def) {
        String value = values.get(key);
        try {
            return value == null ? def : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean getOrDefault(String key, boolean def) {
        String value = values.get(key);
        // Only "true" or "false", in any case, overrides def, so "maybe" or a missing key gives
        // def.
        return "true".equalsIgnoreCase(value) || (!"false".equalsIgnoreCase(value) && def);
    }
}
