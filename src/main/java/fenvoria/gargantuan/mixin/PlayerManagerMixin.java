/*
 * Hooks the end of the server's player-connect method, found by its descriptor, so that the
 * joining player and its connection go to GargantuanConfig.initServerPlayer. SyncTest shows that
 * the client then takes the server's numeric values but keeps its own debug flag.
 */
package fenvoria.gargantuan.mixin;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import fenvoria.gargantuan.config.GargantuanConfig;

@Mixin(class_3324.class)
public abstract class PlayerManagerMixin
{
    /**
     * Sends the server's values to each player once it has connected.
     */
    @Inject(method = "onPlayerConnect(Lnet/minecraft/network/ClientConnection;Lnet/minecraft/server/network/ServerPlayerEntity;)V", at = @At("TAIL"))
    private void onPlayerConnect(class_2535 connection, class_3222 player, CallbackInfo ci)
    {
        GargantuanConfig.initServerPlayer(connection, player);
    }
}
