// Stand-in for Minecraft 1.17's PlayerAbilities (class_1656).
package net.minecraft;

public class class_1656 {
    /** Flying. */
    public boolean field_7479;
    public boolean creativeMode;
}
