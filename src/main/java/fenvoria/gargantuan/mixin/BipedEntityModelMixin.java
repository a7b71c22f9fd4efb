/*
 * Client-only hooks that run at the end of the biped model's positionRightArm and positionLeftArm
 * and overwrite fields of the arm part just positioned. Each override keeps a tenth of the value
 * the model just computed, so some animated sway survives, and adds a fixed offset. The right arm
 * checks for a grab passenger first, and that pose takes precedence over gliding. The left arm
 * responds only to gliding. Gliding poses need both ACTIVE and the matching arm flag, which
 * PlayerEntityMixin fills in.
 */
package fenvoria.gargantuan.mixin;

import java.util.EnumSet;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import fenvoria.gargantuan.custom.CustomGliding;
import fenvoria.gargantuan.custom.GlidingFlags;
import fenvoria.gargantuan.util.MathUtils;
import fenvoria.gargantuan.util.SizeUtils;

@Environment(EnvType.CLIENT)
@Mixin(class_572.class)
public abstract class BipedEntityModelMixin<T extends class_1309>
{
    /**
     * Part written only by the right-arm hook.
     */
    @Shadow public class_630 field_3401;
    /**
     * Part written only by the left-arm hook.
     */
    @Shadow public class_630 field_27433;

    /**
     * Injected at TAIL so these writes replace what the vanilla method set, rather than being
     * overwritten by it.
     */
    @Inject(method = "positionRightArm(Lnet/minecraft/entity/LivingEntity;)V", at = @At("TAIL"))
    void positionRightArm(T entity, CallbackInfo ci)
    {
        // Holding a grabbed passenger raises the right arm forward
        if (SizeUtils.getGrabPassenger(entity) != null)
            field_3401.field_3654 = field_3401.field_3654 * 0.10f - MathUtils.HALF_PI;
        else if (entity instanceof CustomGliding)
        {
            EnumSet<GlidingFlags> glidingFlags = ((CustomGliding) entity).getGlidingFlags();

            // Both flags are required; ACTIVE alone, or an arm flag without ACTIVE, leaves the
            // vanilla pose in place.
            if (glidingFlags.contains(GlidingFlags.ACTIVE) && glidingFlags.contains(GlidingFlags.RIGHT_ARM))
            {
                // The first and third offsets have the opposite sign from the left arm's, so the
                // two gliding poses mirror each other.
                field_3401.field_3674 = field_3401.field_3674 * 0.10f - 0.2f;
                field_3401.field_3654 = field_3401.field_3654 * 0.10f - 2.6415927f;
                field_3401.field_3675 = field_3401.field_3675 * 0.10f - 0.2f;
            }
        }
    }

    @Inject(method = "positionLeftArm(Lnet/minecraft/entity/LivingEntity;)V", at = @At("TAIL"))
    void positionLeftArm(T entity, CallbackInfo ci)
    {
        // Only gliding affects the left arm, because holding a grab passenger changes just the
        // right arm.
        if (entity instanceof CustomGliding)
        {
            EnumSet<GlidingFlags> glidingFlags = ((CustomGliding) entity).getGlidingFlags();

            if (glidingFlags.contains(GlidingFlags.ACTIVE) && glidingFlags.contains(GlidingFlags.LEFT_ARM))
            {
                field_27433.field_3674 = field_27433.field_3674 * 0.10f + 0.2f;
                field_27433.field_3654 = field_27433.field_3654 * 0.10f - 2.6415927f;
                field_27433.field_3675 = field_27433.field_3675 * 0.10f + 0.2f;
            }
        }
    }
}
