// Stand-in for Minecraft 1.17's EntityDamageSource (class_1285): a named damage from an entity.
package net.minecraft;

public class class_1285 {
    public final String name;
    public final class_1297 source;

    public class_1285(String name, class_1297 source) {
        this.name = name;
        this.source = source;
    }
}
