/*
 * Lets a vehicle choose where a passenger is held and dismounted.
 */
package fenvoria.gargantuan.custom;

import net.minecraft.class_243;

public interface CustomPassengerLayout
{
    class_243 getCustomPassengerPosition();
    void prepareCustomPassengerDismountPosition(class_243 prev);
}
