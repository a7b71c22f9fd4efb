// Stand-in for Minecraft 1.17's Entity (class_1297): position, velocity, riding, and the plain
// moving, pushing, stepping and fluid work that the mod hooks into. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1297 {
    /** Entity$PositionUpdater: places a passenger. */
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    public class_1937 field_6002;
    /** Distance travelled. */
    public float field_5994;
    /** Set when the last move ran into a block sideways. */
    public boolean field_5976;
    /** Fall distance. */
    public float field_6017;
    public float nextStepDistance;
    private final class_1299<?> type;
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = pos;
    private float yaw, pitch;
    private boolean onGround, sneaking;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.field_6002 = world;
        // The game adds an entity to its world only when it is spawned, not in the constructor as
        // here.
        world.entities.add(this);
    }

    public float method_17681() { return type.width(); }
    public float method_17682() { return type.height(); }
    public class_2561 method_5477() { return new class_2561(type.name()); }
    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public void setPos(double x, double y, double z) { pos = new class_243(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void setRotation(float yaw, float pitch) { this.yaw = yaw; this.pitch = pitch; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { velocity = velocity.method_1019(new class_243(x, y, z)); }
    public boolean method_24828() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public Iterable<class_1799> method_5877() { return List.of(); }
    public boolean method_5643(class_1285 source, float amount) { return false; }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.PASS; }
    public void onPlayerCollision(class_1657 player) {}

    public void method_5773() {
        method_5670();
        // The vehicle places its own passengers here, where the game's world does this while
        // ticking each rider.
        for (class_1297 passenger : List.copyOf(passengers))
            updatePassengerPosition(passenger);
    }

    public void method_5670() {
        method_5692(class_3494.WATER, 0.014);
    }

    /** Moves by delta; a solid block stops the sideways part, one below lands the entity. */
    public void move(class_243 delta) {
        class_243 to = pos.method_1019(delta);
        field_5976 = field_6002.isSolid(to.field_1352, pos.field_1351, to.field_1350);
        if (field_5976)
            to = new class_243(pos.field_1352, to.field_1351, pos.field_1350);
        onGround = delta.field_1351 <= 0 && field_6002.isSolid(to.field_1352, to.field_1351 - 0.001, to.field_1350);
        if (onGround) {
            to = new class_243(to.field_1352, Math.floor(to.field_1351 - 0.001) + 1, to.field_1350);
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
            field_6017 = 0;
        } else if (delta.field_1351 < 0)
            field_6017 -= delta.field_1351;
        field_5994 += (float) Math.hypot(to.field_1352 - pos.field_1352, to.field_1350 - pos.field_1350);
        pos = to;
        if (field_5994 > nextStepDistance) {
            nextStepDistance = method_5867();
            class_2338 under = class_2338.of(to.field_1352, to.field_1351 - 1, to.field_1350);
            method_5712(under, field_6002.method_8320(under));
        }
    }

    /**
     * Adds one to the raw distance, whereas the game first cuts the distance to a whole number.
     */
    protected float method_5867() {
        return field_5994 + 1;
    }

    /**
     * The block state is ignored and a fixed volume is recorded, where the game picks the step
     * sound from the block.
     */
    protected void method_5712(class_2338 pos, class_2680 state) {
        field_6002.playSound(this, 0.15f);
    }

    /** Adds the flow of the fluid the entity stands in, when that fluid has the tag. */
    public boolean method_5692(class_3494 tag, double speed) {
        // Looks only at the block at the entity's position, where the game scans every block its
        // box touches.
        class_2680 state = field_6002.method_8320(class_2338.of(pos.field_1352, pos.field_1351, pos.field_1350));
        if (state.fluid() != tag)
            return false;
        method_18799(method_18798().method_1019(state.flow().method_1021(speed)));
        return true;
    }

    /** Pushes the two entities apart by a twentieth of their offset. */
    public void method_5697(class_1297 other) {
        // Scales the raw offset, whereas the game also normalises it and skips tiny offsets.
        double d = (other.method_23317() - method_23317()) * 0.05;
        double e = (other.method_23321() - method_23321()) * 0.05;
        if (!method_5782())
            method_5762(-d, 0, -e);
        if (!other.method_5782())
            other.method_5762(d, 0, e);
    }

    public boolean method_5765() { return vehicle != null; }
    public class_1297 method_5854() { return vehicle; }
    public List<class_1297> method_5685() { return passengers; }
    public boolean method_5782() { return !passengers.isEmpty(); }

    public boolean method_5873(class_1297 vehicle, boolean force) {
        // Refuses while already riding, where the game first dismounts from the old vehicle.
        if (this.vehicle != null || vehicle == this)
            return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    /** Dismounts; a living passenger goes where the vehicle says. */
    public void method_5848() {
        if (vehicle == null)
            return;
        class_1297 old = vehicle;
        vehicle = null;
        old.passengers.remove(this);
        if (this instanceof class_1309 living) {
            class_243 at = old.method_24829(living);
            setPos(at.field_1352, at.field_1351, at.field_1350);
        }
    }

    public class_243 method_24829(class_1309 passenger) {
        return new class_243(method_23317(), method_23318() + method_17682(), method_23321());
    }

    public void updatePassengerPosition(class_1297 passenger) {
        method_24201(passenger, class_1297::setPos);
    }

    /** Places a passenger on top of this entity. */
    private void method_24201(class_1297 passenger, class_4738 positionUpdater) {
        // Uses the full height and no check that the entity rides here, unlike the game's mounted
        // height offset.
        positionUpdater.accept(passenger, method_23317(), method_23318() + method_17682(), method_23321());
    }
}
