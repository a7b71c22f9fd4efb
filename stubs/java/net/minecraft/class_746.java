// Stand-in for Minecraft 1.17's ClientPlayerEntity (class_746): the local player, which a client moves.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected boolean canMoveVoluntarily() {
        return true;
    }
}
