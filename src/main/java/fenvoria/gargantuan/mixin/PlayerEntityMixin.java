/*
 * Adds grabbing, climbing and gliding to class_1657. interact is redirected so that a player with
 * hand field_5808 whose stack passes method_7960, and with no current grab passenger, mounts a
 * grab-sized entity onto itself. The passenger is held at getCustomPassengerPosition and released
 * through method_24829. The tail of travel applies climbing when field_5976 is set and the player
 * has field_8777 stacks or faces a configured climbable block; otherwise it evaluates gliding and
 * damps falling. glidingFlags is shared state: travel replaces it with a set holding LOCAL, and
 * the tail of tick recomputes it only while LOCAL is absent.
 */
package fenvoria.gargantuan.mixin;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import fenvoria.gargantuan.config.GargantuanConfig;
import fenvoria.gargantuan.custom.CustomGliding;
import fenvoria.gargantuan.custom.CustomPassengerLayout;
import fenvoria.gargantuan.custom.GlidingFlags;
import fenvoria.gargantuan.util.MathUtils;
import fenvoria.gargantuan.util.SizeUtils;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1297 implements CustomPassengerLayout, CustomGliding
{
    /**
     * Dismount spot stored by prepareCustomPassengerDismountPosition; method_24829 uses it once
     * and clears it.
     */
    private Optional<class_243> dismountPos = Optional.empty();

    @Shadow private class_1799 field_7525;
    /**
     * Read live by the model mixin for arm poses; travel and tickCheckGlidingStatus replace the
     * whole set rather than clearing it.
     */
    private EnumSet<GlidingFlags> glidingFlags = EnumSet.noneOf(GlidingFlags.class);

    /**
     * Only adds flags and never removes any, so callers must reset the set first. It requires size
     * at most getGlideMaxSize and, when local is set, a negative field_1351 velocity.
     * method_24828, method_6128 and method_5715 must all be false, and at least one hand stack
     * must be field_8407.
     */
    private void updateGliding(boolean local)
    {
        class_1657 player = (class_1657)(Object)this;
        class_243 playerVel = player.method_18798();

        if (SizeUtils.getEntitySize(player) <= GargantuanConfig.getGlideMaxSize())
            if (!local || playerVel.field_1351 < 0)
                if (!player.method_24828() && !player.method_6128() && !player.method_5715())
                {
                    // Hand items are ordered main hand first, then off hand
                    Iterator<class_1799> handItemsIt = this.method_5877().iterator();
                    // The first stack maps to RIGHT_ARM and the second to LEFT_ARM.
                    boolean rightArm = handItemsIt.next().method_7909() == class_1802.field_8407;
                    boolean leftArm = handItemsIt.next().method_7909() == class_1802.field_8407;

                    if (leftArm || rightArm)
                    {
                        glidingFlags.add(GlidingFlags.ACTIVE);

                        if (leftArm)
                            glidingFlags.add(GlidingFlags.LEFT_ARM);
                        if (rightArm)
                            glidingFlags.add(GlidingFlags.RIGHT_ARM);
                    }
                }
    }

    @Override
    public EnumSet<GlidingFlags> getGlidingFlags()
    {
        return glidingFlags;
    }

    /**
     * Hooked after the third (ordinal 2) reference to selectedItem inside tick. Once field_7525
     * fails method_7960, any grabbed passenger is released through method_5848.
     */
    @Inject(method = "tick()V",
        at = @At(value = "FIELD",
            target = "Lnet/minecraft/entity/player/PlayerEntity;selectedItem:Lnet/minecraft/item/ItemStack;",
            shift = At.Shift.AFTER,
            ordinal = 2))
    private void tickSetSelectedItem(CallbackInfo ci)
    {
        if (!field_7525.method_7960())
        {
            class_1297 passenger = SizeUtils.getGrabPassenger(this);
            if (passenger != null)
                passenger.method_5848();
        }
    }

    /**
     * Runs after vanilla travel, so the velocity set here overrides vanilla's result for this
     * step.
     */
    @Inject(method = "travel(Lnet/minecraft/util/math/Vec3d;)V", at = @At(value = "TAIL"))
    private void travel(CallbackInfo ci)
    {
        class_1657 player = (class_1657)(Object)this;

        double size = SizeUtils.getEntitySize(player);

        // One count per field_8777 stack from method_5877, used as a multiplier on climb speed;
        // facing a climbable block counts as 1.
        int climbFactor = 0;
        if (size <= GargantuanConfig.getBlockClimbMaxSize() && player.field_5976)
        {
            for (class_1799 itemStack : player.method_5877())
            {
                if (itemStack.method_7909() == class_1802.field_8777)
                    climbFactor++;
            }

            // Without climbing items, check whether the block in front is climbable
            if (climbFactor == 0)
            {
                // The ray runs one unit from method_19538 to start offset by
                // (method_15362(rotYaw), 0, method_15374(rotYaw)), so it stays level.
                float rotYaw = MathUtils.rad(this.method_36454()) + MathUtils.HALF_PI;
                class_243 start = this.method_19538();
                class_243 end = new class_243(start.field_1352 + class_3532.method_15362(rotYaw), start.field_1351, start.field_1350 + class_3532.method_15374(rotYaw));
                class_239 result = this.field_6002.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, this));

                // Only a field_1332 result on a block that isBlockClimbable accepts counts; any
                // other result leaves climbFactor at 0.
                if (result.method_17783() == class_239.class_240.field_1332)
                    if (GargantuanConfig.isBlockClimbable(this.field_6002.method_8320(((class_3965) result).method_17777()).method_26204()))
                        climbFactor = 1;
            }
        }

        // Discards last step's ACTIVE and arm flags, and LOCAL stops tickCheckGlidingStatus from
        // recomputing the set.
        glidingFlags = EnumSet.of(GlidingFlags.LOCAL);

        // Climbing and gliding exclude each other, because gliding is evaluated only when no climb
        // applies.
        if (climbFactor == 0)
            updateGliding(true);

        class_243 playerVel = player.method_18798();

        // Vertical velocity becomes getBlockClimbVelocity times climbFactor, or 0 while
        // method_5715 is true, and horizontal velocity is kept. For example, 0.2 with two stacks
        // gives 0.4.
        if (climbFactor > 0)
            player.method_18800(playerVel.field_1352, !player.method_5715() ? GargantuanConfig.getBlockClimbVelocity() * climbFactor : 0, playerVel.field_1350);
        else if (glidingFlags.contains(GlidingFlags.ACTIVE))
        {
            // The drag is divided by 1 for the first active arm and by 2 for the second. With drag
            // 0.6, one arm scales falling speed by 0.6 and two arms scale it by 0.3.
            int activeHands = 0;
            float dragTotal = (float) GargantuanConfig.getGlideVelocityDrag();

            if (glidingFlags.contains(GlidingFlags.LEFT_ARM))
                dragTotal /= ++activeHands;
            if (glidingFlags.contains(GlidingFlags.RIGHT_ARM))
                dragTotal /= ++activeHands;

            // Cleared on every gliding step, even when the player is rising.
            player.field_6017 = 0;

            // Only downward velocity is damped; rising or level motion is left unchanged.
            if (playerVel.field_1351 < 0)
                player.method_18799(playerVel.method_18805(1, dragTotal, 1));
        }
    }

    @Inject(method = "tick()V", at = @At("TAIL"))
    private void tickCheckGlidingStatus(CallbackInfo ci)
    {
        // Passing false skips the downward-velocity test, so this path can mark gliding while the
        // player is rising.
        if (!glidingFlags.contains(GlidingFlags.LOCAL))
        {
            glidingFlags = EnumSet.noneOf(GlidingFlags.class);
            updateGliding(false);
        }
    }

    /**
     * Wraps the call to the target's own interact: the grab checks run first, and the original
     * call at the end handles every non-grab case.
     */
    @Redirect(method = "interact(Lnet/minecraft/entity/Entity;Lnet/minecraft/util/Hand;)Lnet/minecraft/util/ActionResult;", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;interact(Lnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/util/Hand;)Lnet/minecraft/util/ActionResult;"))
    private class_1269 entityInteract(class_1297 entity, class_1657 player, class_1268 hand)
    {
        // A player can grab at most one passenger, because an existing grab passenger blocks this
        // branch.
        if (!player.method_5715() && hand == class_1268.field_5808 && player.method_5998(hand).method_7960() && SizeUtils.getGrabPassenger(player) == null)
        {
            boolean canGrab = true;

            if (entity instanceof class_3222)
            {
                class_3222 otherPlayer = (class_3222) entity;

                // A server player for whom method_7337 is true and method_31549().field_7479 is
                // set cannot be grabbed.
                canGrab = !otherPlayer.method_7337() || !otherPlayer.method_31549().field_7479;
            }

            if (canGrab)
            {
                float sizeSrc = SizeUtils.getEntitySize(player);
                float sizeTg = SizeUtils.getEntitySize(entity);

                if (SizeUtils.canSizeGrabSize(sizeSrc, sizeTg))
                {
                    // Only a class_3222 player actually mounts the entity. On any other side, the
                    // branch still returns field_21466, so the target's interact is skipped there
                    // too.
                    if (player instanceof class_3222)
                    {
                        if (entity instanceof class_3222)
                        {
                            class_3222 targetPlayer = (class_3222) entity;

                            // A target for whom method_6113 holds gets method_18400 before
                            // method_5873 mounts it, with true as the second argument.
                            if (targetPlayer.method_6113())
                                targetPlayer.method_18400();
                        }

                        entity.method_5873(player, true);

                        if (GargantuanConfig.isDebugEnabled())
                            GargantuanConfig.getLogger().info(String.format("%s (%f) is now holding %s (%f)",
                                player.method_5477().getString(), sizeSrc, entity.method_5477().getString(), sizeTg));
                    }

                    return class_1269.field_21466;
                }
            }
        }

        return entity.method_5688(player, hand);
    }

    @Shadow protected abstract void method_7341(class_1297 entity);
    /**
     * Redirects the first collideWithEntity call in tickMovement: class_1542 entities are skipped
     * while method_5782 is true, and all other entities collide as before.
     */
    @Redirect(method = "tickMovement()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/player/PlayerEntity;collideWithEntity(Lnet/minecraft/entity/Entity;)V", ordinal = 0))
    private void tickMovementCollideWithEntity(class_1657 playerEntity, class_1297 entity)
    {
        if (entity instanceof class_1542 && this.method_5782())
            return;

        method_7341(entity);
    }
    
    @Override
    public class_243 getCustomPassengerPosition()
    {
        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();

        // Place the passenger beside and above the player, scaled by size
        float size = SizeUtils.getEntitySize(this);
        float rotYaw = MathUtils.rad(this.method_36454()) + MathUtils.HALF_PI + 0.55f;
        float hDistance = 0.75f * size;

        x += class_3532.method_15362(rotYaw) * hDistance;
        z += class_3532.method_15374(rotYaw) * hDistance;
        y += 1.25f * size;

        return new class_243(x, y, z);
    }

    @Override
    public void prepareCustomPassengerDismountPosition(class_243 pos)
    {
        // Only stored here; the next grab-sized dismount in method_24829 consumes it.
        dismountPos = Optional.of(pos);
    }

    /**
     * Exists because the mixin extends class_1297, whose constructor needs these arguments.
     */
    public PlayerEntityMixin(class_1299<?> type, class_1937 world)
    {
        super(type, world);
    }

    /**
     * A grab-sized passenger with a prepared spot gets that spot once, and the spot is cleared.
     * Every other passenger, grabbed or not, is placed at getCustomPassengerPosition.
     */
    @Override
    public class_243 method_24829(class_1309 passenger)
    {
        if (SizeUtils.canSizeGrabSize(SizeUtils.getEntitySize(this), SizeUtils.getEntitySize(passenger)) && dismountPos.isPresent())
        {
            class_243 pos = dismountPos.get();

            dismountPos = Optional.empty();

            return pos;
        }
        else
            return getCustomPassengerPosition();
    }
}
