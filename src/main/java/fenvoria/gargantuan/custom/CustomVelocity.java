/*
 * Supplies a velocity that bump checks use instead of method_18798.
 */
package fenvoria.gargantuan.custom;

import net.minecraft.class_243;

public interface CustomVelocity
{
    class_243 getCustomVelocity();
}
