// Stand-in for Minecraft 1.17's HitResult (class_239).
package net.minecraft;

public class class_239 {
    public enum class_240 {
        MISS, field_1332
    }

    private final class_240 type;

    public class_239(class_240 type) {
        this.type = type;
    }

    public class_240 method_17783() { return type; }
}
