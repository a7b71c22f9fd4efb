// Stand-in for Minecraft 1.17's ItemStack (class_1799).
package net.minecraft;

/**
 * Records compare by value, whereas the game's stacks keep the default equals.
 */
public record class_1799(class_1792 item, int count) {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    public class_1792 method_7909() { return item; }
    public boolean method_7960() { return item == null || count <= 0; }
}
