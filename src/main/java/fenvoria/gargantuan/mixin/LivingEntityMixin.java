/*
 * Gives every class_1309 a single bump allowance that tryBumpDamage spends and the end of baseTick
 * restores.
 */
package fenvoria.gargantuan.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import fenvoria.gargantuan.custom.CustomBumpDamage;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin implements CustomBumpDamage
{
    /**
     * Starts true, so a new entity can bump at once.
     */
    private boolean canBumpDamage = true;

    @Override
    public boolean tryBumpDamage()
    {
        class_1309 entity = (class_1309)(Object)this;

        // At most one bump per tick, never while sneaking
        if (!entity.method_5715() && canBumpDamage)
        {
            canBumpDamage = false;
            return true;
        }
        else
            return false;
    }

    @Inject(method = "baseTick()V", at = @At("TAIL"))
    private void baseTick(CallbackInfo ci)
    {
        // Resetting at the tail means the allowance refills once per baseTick, however many
        // contacts occurred.
        canBumpDamage = true;
    }
}
