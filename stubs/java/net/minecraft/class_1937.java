// Stand-in for Minecraft 1.17's World (class_1937): blocks by position, entities, sounds, a ray cast.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    private final boolean client;
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    /** Volumes of the sounds played. */
    public final List<Float> sounds = new ArrayList<>();

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() { return client; }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }
    public void playSound(class_1297 source, float volume) { sounds.add(volume); }

    public boolean isSolid(double x, double y, double z) {
        return method_8320(class_2338.of(x, y, z)).isSolid();
    }

    /** Ticks every entity that rides nothing; vehicles place their passengers. */
    public void tick() {
        for (class_1297 entity : List.copyOf(entities))
            if (!entity.method_5765())
                entity.method_5773();
    }

    public List<class_1297> getOtherEntities(class_1297 except, double range) {
        return entities.stream().filter(e -> e != except && e.method_19538().method_1019(except.method_19538().method_1021(-1)).method_1027() <= range * range).toList();
    }

    /** The first solid block on the way from start to end, in steps of a hundredth. */
    public class_3965 method_17742(class_3959 context) {
        class_243 step = context.end().method_1019(context.start().method_1021(-1)).method_1021(0.01);
        for (int i = 0; i <= 100; i++) {
            class_243 at = context.start().method_1019(step.method_1021(i));
            if (isSolid(at.field_1352, at.field_1351, at.field_1350))
                return new class_3965(class_239.class_240.field_1332, class_2338.of(at.field_1352, at.field_1351, at.field_1350));
        }
        return new class_3965(class_239.class_240.MISS, class_2338.of(context.end().field_1352, context.end().field_1351, context.end().field_1350));
    }
}
