// Stand-in for Minecraft 1.17's GameRenderer (class_757): finds the entity the local player looks at.
package net.minecraft;

public class class_757 {
    private class_310 field_4015;

    public class_757(class_310 client) {
        field_4015 = client;
    }

    /** The nearest entity within 3 blocks whose width the look ray passes through. */
    public void method_3190(float tickDelta) {
        class_746 player = field_4015.field_1724;
        field_4015.targetedEntity = null;
        if (player == null)
            return;
        class_243 look = class_243.method_1030(player.method_36455(), player.method_36454());
        double nearest = 3;
        for (class_1297 entity : player.field_6002.entities) {
            class_243 to = entity.method_19538().method_1019(player.method_19538().method_1021(-1));
            double along = to.field_1352 * look.field_1352 + to.field_1351 * look.field_1351 + to.field_1350 * look.field_1350;
            if (entity != player && along > 0 && along < nearest && to.method_1027() - along * along < entity.method_17681() * entity.method_17681()) {
                nearest = along;
                field_4015.targetedEntity = entity;
            }
        }
    }
}
