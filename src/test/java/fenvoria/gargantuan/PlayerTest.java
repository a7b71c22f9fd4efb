/*
 * Checks player rules that depend on size: grabbing through method_7287 and letting go, dismount
 * positions, item pickup while carrying, wall climbing, gliding and throwing. The climb and glider
 * helpers each build a fresh small player, give it hand items and one method_6091 call, and return
 * what the tests read. JUnit builds the fields anew for each test, before defaults() restarts the
 * mod.
 */
package fenvoria.gargantuan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2468;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import fenvoria.gargantuan.custom.CustomGliding;
import fenvoria.gargantuan.custom.CustomPassengerLayout;
import fenvoria.gargantuan.custom.GlidingFlags;
import fenvoria.gargantuan.util.SizeUtils;

class PlayerTest {

    class_1937 world = new class_1937(false);
    class_3222 player = new class_3222(Host.size(2), world);
    class_1309 pig = new class_1309(Host.size(0.5f), world);

    @BeforeEach
    void defaults() throws Exception {
        Host.start("");
    }

    static class_1799 stack(class_1792 item) {
        return new class_1799(item, 1);
    }

    @Test
    void emptyHandedPlayerGrabsSmallEntityAndAStackReleasesIt() {
        // An empty-handed size-2 player grabbing a size-0.5 mob returns field_21466 and becomes
        // its vehicle; a tick alone does not release it.
        assertEquals(class_1269.field_21466, player.method_7287(pig, class_1268.field_5808));
        assertSame(player, pig.method_5854());
        player.method_5773();
        assertSame(player, pig.method_5854());

        player.setStackInHand(class_1268.field_5808, stack(class_1802.STICK));
        // A stack put in the main hand releases the grab on the next tick.
        player.method_5773();
        assertFalse(pig.method_5765());
    }

    @Test
    void grabIsRefused() {
        class_3222 flying = new class_3222(Host.size(0.5f), world);
        // The target named flying is a size-0.5 player with both creativeMode and field_7479 set.
        flying.method_31549().creativeMode = flying.method_31549().field_7479 = true;
        class_3222 sneaking = new class_3222(Host.size(2), world), holding = new class_3222(Host.size(2), world);
        sneaking.setSneaking(true);
        holding.setStackInHand(class_1268.field_5808, stack(class_1802.STICK));
        // The shared player is made to carry another mob, so its grab of pig below is refused.
        player.method_7287(new class_1309(Host.size(0.5f), world), class_1268.field_5808);

        // Each PASS covers one refusal: a sneaking grabber, one holding a stick, one already
        // carrying, a target with those abilities set, and a size-1 target, which is too close in
        // size to the size-2 grabber that takes the size-0.5 pig.
        assertEquals(class_1269.PASS, sneaking.method_7287(pig, class_1268.field_5808));
        assertEquals(class_1269.PASS, holding.method_7287(pig, class_1268.field_5808));
        assertEquals(class_1269.PASS, player.method_7287(pig, class_1268.field_5808));
        assertEquals(class_1269.PASS, new class_3222(Host.size(2), world).method_7287(flying, class_1268.field_5808));
        assertEquals(class_1269.PASS, new class_3222(Host.size(2), world).method_7287(new class_1309(Host.size(1), world), class_1268.field_5808));
        assertFalse(pig.method_5765());
    }

    @Test
    void sleepingPlayerIsWokenAndGrabbed() {
        class_3222 sleeper = new class_3222(Host.size(0.5f), world);
        sleeper.sleeping = true;
        player.method_7287(sleeper, class_1268.field_5808);
        // Grabbing a sleeping size-0.5 player ends its sleep before it is mounted.
        assertFalse(sleeper.method_6113());
        assertSame(player, sleeper.method_5854());
    }

    @Test
    void preparedDismountPositionIsUsedOnce() {
        pig.method_5873(player, true);
        ((CustomPassengerLayout) player).prepareCustomPassengerDismountPosition(new class_243(7, 8, 9));
        pig.method_5848();
        // The next dismount uses the position prepared through CustomPassengerLayout, so x is 7,
        // and then the position is dropped. The second dismount ends at a height of 2.5, the
        // height EntityTest asserts for a passenger of a size-2 player.
        assertEquals(7, pig.method_23317());
        pig.method_5873(player, true);
        pig.method_5848();
        assertEquals(2.5, pig.method_23318(), 1e-6);
    }

    @Test
    void carryingPlayerPicksNoItemsUpButStillCollides() {
        class_1542 item = new class_1542(world, stack(class_1802.STICK));
        int[] collisions = {0};
        // The anonymous entity is observed only through collisions, a one-slot array, because a
        // local captured by an inner class must be effectively final.
        new class_1297(Host.size(1), world) {
            @Override
            public void onPlayerCollision(class_1657 player) {
                collisions[0]++;
            }
        };
        pig.method_5873(player, true);
        player.method_6007();
        // While the player carries pig, method_6007 leaves the item in the world but still gives
        // the other entity its one collision.
        assertTrue(world.entities.contains(item));
        assertEquals(1, collisions[0]);

        pig.method_5848();
        player.method_6007();
        // Once pig is off, the same call picks the stick up and the inventory size becomes 1.
        assertFalse(world.entities.contains(item));
        assertEquals(1, player.inventory.size());
    }

    /** A size-0.5 player on the ground walking into a wall along +x, after one travel. */
    double climb(class_2248 wall, class_1792 main, class_1792 off, boolean sneaking) {
        // A floor block is placed under the player, and the wall sits at x 1, level with the
        // player's feet at y 1.
        world.blocks.put(new class_2338(0, 0, 0), new class_2680(new class_2248()));
        world.blocks.put(new class_2338(1, 1, 0), new class_2680(wall));
        class_3222 small = new class_3222(Host.size(0.5f), world);
        small.setPos(0.5, 1, 0.5);
        small.setRotation(-90, 0);
        small.setSneaking(sneaking);
        small.setStackInHand(class_1268.field_5808, stack(main));
        small.setStackInHand(class_1268.field_5810, stack(off));
        small.method_18800(0.6, 0, 0);
        small.method_6091(new class_243(0, 0, 0));
        // Asserts that the wall was hit, so a zero result means no climb rather than a miss.
        assertTrue(small.field_5976);
        return small.method_18798().field_1351;
    }

    @Test
    void smallPlayerClimbs() {
        // field_8777 in one hand gives an upward speed of 0.1, and in both hands 0.2. Sneaking
        // stops the climb, a class_2468 wall gives 0.1 with only sticks in hand, and a plain wall
        // with sticks gives nothing.
        assertEquals(0.1, climb(new class_2248(), class_1802.field_8777, class_1802.STICK, false), 1e-9);
        assertEquals(0.2, climb(new class_2248(), class_1802.field_8777, class_1802.field_8777, false), 1e-9);
        assertEquals(0, climb(new class_2248(), class_1802.field_8777, class_1802.STICK, true));
        assertEquals(0.1, climb(new class_2468(), class_1802.STICK, class_1802.STICK, false), 1e-9);
        assertEquals(0, climb(new class_2248(), class_1802.STICK, class_1802.STICK, false));
    }

    /** A size-0.3 player in the air moving up or down, after one travel. */
    class_3222 glider(class_1792 main, class_1792 off, double velocity) {
        class_3222 small = new class_3222(Host.size(0.3f), world);
        small.setPos(0, 10, 0);
        // field_6017 starts at 5 so that the glide's reset of it to 0 can be seen.
        small.field_6017 = 5;
        small.setStackInHand(class_1268.field_5808, stack(main));
        small.setStackInHand(class_1268.field_5810, stack(off));
        small.method_18800(0, velocity, 0);
        small.method_6091(new class_243(0, 0, 0));
        return small;
    }

    @Test
    void smallPlayerGlides() {
        class_3222 one = glider(class_1802.field_8407, class_1802.STICK, -1);
        // One field_8407 while falling at -1 ends at -1.08 · 0.98 · 0.6, and a second one halves
        // the last factor to 0.3.
        assertEquals(-1.08 * 0.98 * 0.6, one.method_18798().field_1351, 1e-6);
        assertEquals(0, one.field_6017);
        // The main-hand item sets RIGHT_ARM. LOCAL is present on these players on a world built
        // with false.
        assertEquals(EnumSet.of(GlidingFlags.LOCAL, GlidingFlags.ACTIVE, GlidingFlags.RIGHT_ARM), ((CustomGliding) one).getGlidingFlags());

        class_3222 both = glider(class_1802.field_8407, class_1802.field_8407, -1);
        assertEquals(-1.08 * 0.98 * 0.3, both.method_18798().field_1351, 1e-6);

        class_3222 rising = glider(class_1802.STICK, class_1802.field_8407, 1);
        // Moving up at 1 does not glide: the speed only goes through 0.92 · 0.98, and ACTIVE is
        // not set.
        assertEquals(0.92 * 0.98, rising.method_18798().field_1351, 1e-6);
        assertEquals(EnumSet.of(GlidingFlags.LOCAL), ((CustomGliding) rising).getGlidingFlags());
    }

    @Test
    void playerSeenByAClientGlidesWithoutTheFallingRule() {
        class_1657 other = new class_1657(Host.size(0.3f), new class_1937(true));
        other.setStackInHand(class_1268.field_5810, stack(class_1802.field_8407));
        // Its velocity is never set, yet a tick makes it glide. The field_5810 item marks
        // LEFT_ARM, and LOCAL is absent on a world built with true.
        other.method_5773();
        assertEquals(EnumSet.of(GlidingFlags.ACTIVE, GlidingFlags.LEFT_ARM), ((CustomGliding) other).getGlidingFlags());
    }

    @Test
    void throwSendsTheTargetAlongTheLook() {
        pig.method_5873(player, true);
        assertSame(pig, SizeUtils.getGrabPassenger(player));
        assertSame(player, SizeUtils.getGrabVehicle(pig));
        SizeUtils.throwEntity(player, pig, 0.5);
        assertNull(pig.method_5854());
        // throwEntity with 0.5 dismounts the pig and gives it a z speed of 2.
        assertEquals(2, pig.method_18798().field_1350, 1e-6);
    }
}
