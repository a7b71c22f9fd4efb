/*
 * Scores entities by size relative to a reference player, then compares those scores against
 * configured minimum ratios to decide pushing, bumping and grabbing. It also picks a grabbable
 * passenger or vehicle and scales throw velocity by the size ratio.
 */
package fenvoria.gargantuan.util;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;

import fenvoria.gargantuan.config.GargantuanConfig;

public final class SizeUtils {

    // The reference measures that correspond to a size of 1 in vanilla Minecraft (a normal player)
    public static final float REF_WIDTH = 0.6f, REF_HEIGHT = 1.8f;

    /**
     * Sums half of each measure over its reference, so 0.6 and 1.8 score 0.5 + 0.5 = 1, and
     * doubling both gives 2.
     */
    public static float getEntitySize (class_1297 entity) {
        return entity.method_17681() * 0.5f / REF_WIDTH + entity.method_17682() * 0.5f / REF_HEIGHT;
    }

    /**
     * Source must reach the target size times the configured factor; with factor 2, a target of
     * 1.5 needs a source of 3 or more.
     */
    public static boolean canSizePushSize (float sizeSrc, float sizeTgt) {
        return sizeSrc >= sizeTgt * GargantuanConfig.getPushMinSizeDifference();
    }

    public static boolean canSizeBumpSize (float sizeSrc, float sizeTgt) {
        return sizeSrc >= sizeTgt * GargantuanConfig.getBumpMinSizeDifference();
    }

    public static boolean canSizeGrabSize (float sizeSrc, float sizeTgt) {
        return sizeSrc >= sizeTgt * GargantuanConfig.getGrabMinSizeDifference();
    }

    /**
     * Only the first passenger is checked; returns null when there are none or the entity is too
     * small to grab it.
     */
    public static class_1297 getGrabPassenger (class_1297 entity) {
        List<class_1297> passengers = entity.method_5685();
        if (!passengers.isEmpty()) {
            class_1297 passenger = passengers.get(0);
            return canSizeGrabSize(getEntitySize(entity), getEntitySize(passenger)) ? passenger : null;
        }
        return null;
    }

    public static class_1297 getGrabVehicle (class_1297 entity) {
        if (entity.method_5765()) {
            class_1297 vehicle = entity.method_5854();
            return canSizeGrabSize(getEntitySize(vehicle), getEntitySize(entity)) ? vehicle : null;
        }
        return null;
    }

    public static void throwEntity (class_1297 source, class_1297 target, double velocityPerSizeRatio) {
        target.method_5848();

        // Larger sources throw harder: source 4, target 2 and ratio 0.5 give 1.0, applied along
        // the source's look direction.
        double velocity = getEntitySize(source) / getEntitySize(target) * velocityPerSizeRatio;
        class_243 lookDir = class_243.method_1030(source.method_36455(), source.method_36454());
        target.method_5762(lookDir.field_1352 * velocity, lookDir.field_1351 * velocity, lookDir.field_1350 * velocity);
    }

}
