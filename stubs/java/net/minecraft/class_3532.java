// Stand-in for Minecraft 1.17's MathHelper (class_3532).
package net.minecraft;

public class class_3532 {
    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    /**
     * Exact cosine, where the game reads a sine table.
     */
    public static float method_15362(float radians) { return (float) Math.cos(radians); }
    public static float method_15374(float radians) { return (float) Math.sin(radians); }
}
