/*
 * When the local player's size is 8 or more, updateTargetedEntity is cancelled at its head, so
 * none of its targeting logic runs for that call.
 */
package fenvoria.gargantuan.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import fenvoria.gargantuan.util.SizeUtils;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin
{
    @Shadow private class_310 field_4015;

    @Inject(method = "updateTargetedEntity(F)V", at = @At("HEAD"), cancellable = true)
    private void updateTargetedEntityCancel(float tickDelta, CallbackInfo ci)
    {
        // The null check covers frames with no field_1724; the threshold of 8 is fixed in code,
        // not read from config.
        if (field_4015.field_1724 != null && SizeUtils.getEntitySize(field_4015.field_1724) >= 8)
            ci.cancel();
    }
}
