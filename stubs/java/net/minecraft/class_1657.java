// Stand-in for Minecraft 1.17's PlayerEntity (class_1657): selected item, abilities, interaction and
// collision with nearby entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private class_1799 field_7525 = class_1799.field_8037;
    private final class_1656 abilities = new class_1656();
    public final List<class_1799> inventory = new ArrayList<>();

    public class_1657(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** Takes up the main-hand stack when it changed. */
    @Override
    public void method_5773() {
        super.method_5773();
        class_1799 held = method_5998(class_1268.field_5808);
        if (field_7525 != held && !(field_7525.method_7960() && held.method_7960()))
            field_7525 = held;
    }

    public boolean method_7337() { return abilities.creativeMode; }
    public class_1656 method_31549() { return abilities; }

    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        return entity.method_5688(this, hand);
    }

    /** Declared here too, as in the game. */
    @Override
    public void method_6091(class_243 input) {
        super.method_6091(input);
    }

    /** Collides with every other entity within a block. */
    @Override
    public void method_6007() {
        super.method_6007();
        for (class_1297 entity : field_6002.getOtherEntities(this, 1))
            method_7341(entity);
    }

    protected void method_7341(class_1297 entity) {
        entity.onPlayerCollision(this);
    }
}
