// Stand-in for Minecraft 1.17's LivingEntity (class_1309): health, hands, sleep and travel.
package net.minecraft;

import java.util.List;

public class class_1309 extends class_1297 {
    public float health = 20;
    public class_1285 lastDamageSource;
    public boolean sleeping;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_6007();
    }

    /** Declared here too, as in the game. */
    @Override
    public void method_5670() {
        super.method_5670();
    }

    @Override
    public boolean method_5643(class_1285 source, float amount) {
        if (field_6002.method_8608())
            return false;
        // Takes the whole amount off at once, with no armor, invulnerability time or death as in
        // the game.
        health -= amount;
        lastDamageSource = source;
        return true;
    }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808)
            mainHand = stack;
        else
            offHand = stack;
    }

    @Override
    public Iterable<class_1799> method_5877() { return List.of(mainHand, offHand); }
    /**
     * Always false, where the game reads the entity's gliding flag.
     */
    public boolean method_6128() { return false; }
    public boolean method_6113() { return sleeping; }
    public void method_18400() { sleeping = false; }

    /** A client moves only its own player. */
    protected boolean canMoveVoluntarily() {
        return !field_6002.method_8608();
    }

    public void method_6007() {
        if (canMoveVoluntarily())
            method_6091(new class_243(0, 0, 0));
    }

    /** Falls unless on the ground, moves by velocity plus input, then slows down. */
    public void method_6091(class_243 input) {
        if (!method_24828())
            method_5762(0, -0.08, 0);
        move(method_18798().method_1019(input));
        method_18799(method_18798().method_18805(0.91, 0.98, 0.91));
    }
}
