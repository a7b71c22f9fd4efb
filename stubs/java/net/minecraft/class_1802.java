// Stand-in for Minecraft 1.17's Items (class_1802): the items that the mod names, and a plain one.
package net.minecraft;

public class class_1802 {
    /** The gliding item. */
    public static final class_1792 field_8407 = new class_1792();
    /** The climbing item. */
    public static final class_1792 field_8777 = new class_1792();
    /** Items of climbable blocks. */
    public static final class_1792 field_8831 = new class_1792();
    public static final class_1792 field_8382 = new class_1792();
    public static final class_1792 STICK = new class_1792();
}
