/*
 * Gliding state: active, set on the travel path (LOCAL), and which arm glides.
 */
package fenvoria.gargantuan.custom;

public enum GlidingFlags
{
    ACTIVE,
    LOCAL,
    LEFT_ARM,
    RIGHT_ARM
}
