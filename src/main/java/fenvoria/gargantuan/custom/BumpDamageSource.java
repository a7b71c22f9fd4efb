/*
 * The "bump" class_1285 that applyEntityCollision passes when it deals size-based damage; its
 * source entity may be null.
 */
package fenvoria.gargantuan.custom;

import net.minecraft.class_1285;
import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;

public class BumpDamageSource extends class_1285
{
    public BumpDamageSource(@Nullable class_1297 source)
    {
        super("bump", source);
    }
}
