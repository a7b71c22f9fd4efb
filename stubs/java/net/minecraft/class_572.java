// Stand-in for Minecraft 1.17's BipedEntityModel (class_572): poses the arms for an entity.
package net.minecraft;

public class class_572<T extends class_1309> {
    public class_630 field_3401 = new class_630();
    public class_630 field_27433 = new class_630();

    /** Swings the arms with the limb angle, then lets each arm take its own pose. */
    public void setAngles(T entity, float limbAngle) {
        field_3401 = new class_630();
        field_27433 = new class_630();
        field_3401.field_3654 = class_3532.method_15362(limbAngle) * 0.5f;
        field_27433.field_3654 = -field_3401.field_3654;
        method_30154(entity);
        method_30155(entity);
    }

    /** An arm holding something is lifted a little. */
    private void method_30154(T entity) {
        if (!entity.method_5998(class_1268.field_5808).method_7960())
            field_3401.field_3654 = field_3401.field_3654 * 0.5f - 0.3f;
    }

    private void method_30155(T entity) {
        if (!entity.method_5998(class_1268.field_5810).method_7960())
            field_27433.field_3654 = field_27433.field_3654 * 0.5f - 0.3f;
    }
}
