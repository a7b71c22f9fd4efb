/*
 * Client-side mixin that replaces the creative-mode check inside hasExtendedReach, so extended
 * reach is granted when the game mode reports creative or the player's entity size is above 1.
 */
package fenvoria.gargantuan.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import fenvoria.gargantuan.util.SizeUtils;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {

    /**
     * Shadowed field read to get the player, held in its field_1724, whose size is checked.
     */
    @Shadow
    private class_310 field_3712;

    // Players larger than normal size get the same extended reach as creative mode
    @Redirect(
            method = "hasExtendedReach()Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/GameMode;isCreative()Z"
            )
    )
    private boolean isCreativeOrLarge(class_1934 gamemode){
        // && binds tighter than ||, so the null check guards only the size lookup; a size of
        // exactly 1 does not qualify, while 1.5 does.
        return gamemode.method_8386()
                || this.field_3712.field_1724 != null && SizeUtils.getEntitySize(this.field_3712.field_1724) > 1;
    }
}
