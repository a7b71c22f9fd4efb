/*
 * Reworks entity contact, passenger placement and several size-dependent values. pushAwayFrom is
 * cut off at its first hasPassengers check and replaced by two applyEntityCollision calls, one per
 * direction. Each call either deals bump damage and knockback scaled by the size ratio, or falls
 * back to a plain push when the sizes allow it. updatePassengerPosition holds a grab-sized
 * passenger at the vehicle's layout point. method_5867, step volume and fluid push are all scaled
 * by SizeUtils.getEntitySize.
 */
package fenvoria.gargantuan.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

import fenvoria.gargantuan.config.GargantuanConfig;
import fenvoria.gargantuan.custom.BumpDamageSource;
import fenvoria.gargantuan.custom.CustomBumpDamage;
import fenvoria.gargantuan.custom.CustomPassengerLayout;
import fenvoria.gargantuan.custom.CustomVelocity;
import fenvoria.gargantuan.util.SizeUtils;

@Mixin(class_1297.class)
public abstract class EntityMixin
{
    /**
     * Base value that method_5867 offsets by size.
     */
    @Shadow public float field_5994;

    /**
     * Handles one direction of a contact, with source acting on target and vel as the horizontal
     * push. Bump damage needs source.field_6002.method_8608() to be false, canSizeBumpSize to
     * allow it and a CustomBumpDamage source. tryBumpDamage is evaluated last, so the source's
     * allowance is spent only when every other test has passed.
     */
    private static void applyEntityCollision(class_1297 source, class_1297 target, class_243 vel)
    {
        // Stays true unless a bump lands, so a refused or too-slow bump still falls through to the
        // ordinary push.
        boolean push = true;

        float sizeSrc = SizeUtils.getEntitySize(source);
        float sizeTg = SizeUtils.getEntitySize(target);

        if (!source.field_6002.method_8608() && SizeUtils.canSizeBumpSize(sizeSrc, sizeTg) &&
            source instanceof CustomBumpDamage && ((CustomBumpDamage) source).tryBumpDamage())
        {
            boolean customVel = source instanceof CustomVelocity;

            // Squared length of the source's velocity
            double sourceVel = (customVel ? ((CustomVelocity) source).getCustomVelocity() : source.method_18798()).method_1027();

            // A CustomVelocity source bumps at any nonzero speed, while the default velocity needs
            // a squared length of at least 0.5, about 0.71 in length.
            if (customVel ? sourceVel > 0 : sourceVel >= 0.5)
            {
                if (target.method_5765())
                    target.method_5848();

                // Example: source size 4 and target size 1 give a ratio of 4. Damage is then 4
                // times the damage-per-size, bounded by the configured minimum and maximum, and
                // knockback is vel times 4 times the velocity-per-size.
                float sizeRatio = sizeSrc / sizeTg;

                BumpDamageSource dmg = new BumpDamageSource(source);
                float dmgHealth = class_3532.method_15363(
                    (float) GargantuanConfig.getBumpDamagePerSize() * sizeRatio,
                    (float) GargantuanConfig.getBumpMinDamage(),
                    (float) GargantuanConfig.getBumpMaxDamage());
                target.method_5643(dmg, dmgHealth);

                double multiplier = GargantuanConfig.getBumpVelocityPerSize();
                // Knockback has no vertical part; only the field_1352 and field_1350 components of
                // vel are scaled.
                target.method_5762(
                    vel.field_1352 * sizeRatio * multiplier,
                    0,
                    vel.field_1350 * sizeRatio * multiplier);

                // Suppresses the plain push below, so a bumped target is not moved twice.
                push = false;

                if (GargantuanConfig.isDebugEnabled())
                    GargantuanConfig.getLogger().info(String.format("%s (%f, %s velocity %f) applied %f bump damage to %s (%f)",
                        source.method_5477().getString(), sizeSrc, customVel? "custom" : "default", sourceVel, dmgHealth, target.method_5477().getString(), sizeTg));
            }
        }

        // The plain push uses vel unscaled, and whether it happens depends only on canSizePushSize
        // for this size pair.
        if (push && SizeUtils.canSizePushSize(sizeSrc, sizeTg))
            target.method_5762(vel.field_1352, 0, vel.field_1350);
    }

    /**
     * Injected just before vanilla hands the passenger's coordinates to the updater.
     */
    @Inject(method = "updatePassengerPosition(Lnet/minecraft/entity/Entity;Lnet/minecraft/entity/Entity$PositionUpdater;)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/entity/Entity$PositionUpdater;accept(Lnet/minecraft/entity/Entity;DDD)V",
            shift = At.Shift.BEFORE),
        cancellable = true)
    private void updatePassengerPosition(class_1297 passenger, class_1297.class_4738 positionUpdater, CallbackInfo ci)
    {
        // When the vehicle can grab the passenger by size, this hook places it and cancel skips
        // vanilla's own updater call; otherwise vanilla positioning runs unchanged.
        if (SizeUtils.canSizeGrabSize(SizeUtils.getEntitySize((class_1297) (Object) this), SizeUtils.getEntitySize(passenger)))
        {
            // Vehicles without CustomPassengerLayout hold the passenger at their own method_19538
            // position.
            class_243 pos = this instanceof CustomPassengerLayout ?
                ((CustomPassengerLayout) this).getCustomPassengerPosition() :
                ((class_1297) (Object) this).method_19538();

            positionUpdater.accept(passenger, pos.field_1352, pos.field_1351, pos.field_1350);

            ci.cancel();
        }
    }

    /**
     * Captures the locals d and e that pushAwayFrom computes before its first hasPassengers check;
     * CAPTURE_FAILHARD makes a mismatch in the local table fail at load time.
     */
    @Inject(method = "pushAwayFrom(Lnet/minecraft/entity/Entity;)V",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/entity/Entity;hasPassengers()Z",
            shift = At.Shift.BEFORE,
            ordinal = 0),
        cancellable = true,
        locals = LocalCapture.CAPTURE_FAILHARD)
    private void pushAwayFromAddVelocities(class_1297 target, CallbackInfo ci, double d, double e)
    {
        class_1297 ent = (class_1297) (Object) this;

        // Each entity takes a turn as source, and the reverse call negates the vector so the two
        // pushes point apart. Cancelling then skips the rest of vanilla pushAwayFrom.
        applyEntityCollision(ent, target, new class_243(d, 0, e));
        applyEntityCollision(target, ent, new class_243(-d, 0, -e));

        ci.cancel();
    }

    /**
     * Replaces method_5867 entirely: the result is field_5994 plus size, so a size-2 entity gets
     * field_5994 + 2.
     */
    @Overwrite
    protected float method_5867()
    {
        float size = SizeUtils.getEntitySize((class_1297) (Object) this);

        return field_5994 + size;
    }

    /**
     * The 0.15 volume constant is multiplied by size, so a size-4 entity steps at volume 0.6 and a
     * size-0.5 entity at 0.075.
     */
    @ModifyConstant(method = "playStepSound(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/BlockState;)V", constant = @Constant(floatValue = 0.15f))
    private float playStepSoundGetVolume(float volume)
    {
        return volume * SizeUtils.getEntitySize((class_1297) (Object) this);
    }

    /**
     * Intercepts the Vec3d add that applies fluid push to velocity and scales the pushed vector by
     * a factor.
     */
    @Redirect(method = "updateMovementInFluid(Lnet/minecraft/tag/Tag;D)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/math/Vec3d;add(Lnet/minecraft/util/math/Vec3d;)Lnet/minecraft/util/math/Vec3d;"))
    private class_243 updateMovementInFluid(class_243 velocity, class_243 add)
    {
        // Fluid push scales inversely with size, clamped by the configured size range
        double factor = 1D/SizeUtils.getEntitySize((class_1297) (Object) this);
        // Example with max size 8 and min size 0.5: size 10 gives 0.1, which is at most 0.125, so
        // there is no push; size 0.25 gives 4, capped at 2; size 1 keeps 1. Exactly the max size
        // also yields zero.
        if (factor <= 1D/GargantuanConfig.getWaterPushMaxSize())
            factor = 0;
        else
        {
            double minSizeFactor = 1D/GargantuanConfig.getWaterPushMinSize();
            if (factor >= minSizeFactor)
                factor = minSizeFactor;
        }
        return velocity.method_1019(add.method_1021(factor));
    }
}
