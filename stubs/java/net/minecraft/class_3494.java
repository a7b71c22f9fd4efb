// Stand-in for Minecraft 1.17's Tag (class_3494), here the fluid tags.
package net.minecraft;

public class class_3494 {
    public static final class_3494 WATER = new class_3494();
}
