/*
 * Exposes an entity's current GlidingFlags for arm poses and fall damping.
 */
package fenvoria.gargantuan.custom;

import java.util.EnumSet;

public interface CustomGliding
{
    EnumSet<GlidingFlags> getGlidingFlags();
}
