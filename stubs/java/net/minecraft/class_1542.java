// Stand-in for Minecraft 1.17's ItemEntity (class_1542): a stack lying in the world, picked up on contact.
package net.minecraft;

public class class_1542 extends class_1297 {
    public static final class_1299<class_1542> TYPE = new class_1299<>("item", 0.25f, 0.25f);
    public final class_1799 stack;

    public class_1542(class_1937 world, class_1799 stack) {
        super(TYPE, world);
        this.stack = stack;
    }

    @Override
    public void onPlayerCollision(class_1657 player) {
        if (!field_6002.method_8608() && field_6002.entities.remove(this))
            player.inventory.add(stack);
    }
}
