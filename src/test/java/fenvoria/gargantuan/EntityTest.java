/*
 * Checks entity rules that depend on size: damaging bumps and plain pushes through method_5697,
 * where passengers are placed, how often steps sound, and how hard flowing water pushes.
 * Host.size(s) makes an entity type 0.6·s wide and 1.8·s high. Each test starts with an empty
 * config, so the defaults apply unless a test restarts with its own file.
 */
package fenvoria.gargantuan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3494;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EntityTest {

    class_1937 world = new class_1937(false);

    @BeforeEach
    void defaults() throws Exception {
        Host.start("");
    }

    /** A mob of the given size at x, moving along x at the given speed. */
    class_1309 mob(float size, double x, double speed) {
        class_1309 mob = new class_1309(Host.size(size), world);
        mob.setPos(x, 0, 0);
        mob.method_18800(speed, 0, 0);
        return mob;
    }

    @Test
    void bigFastMobBumpsSmallOne() {
        class_1309 big = mob(4, 0, 1), small = mob(1, 0.5, 0);
        big.method_5697(small);
        // Health falls from 20, which the unhurt targets in noBumpGivesAPlainPush keep, to 12: a
        // bump of 8 from a size-4 mob moving at 1.
        assertEquals(12, small.health, 1e-6);
        assertEquals("bump", small.lastDamageSource.name);
        // The bump replaces the push: the target gains 0.025 * 4 * 2 and the source keeps its speed
        assertEquals(0.2, small.method_18798().field_1352, 1e-9);
        assertEquals(1, big.method_18798().field_1352, 1e-9);
    }

    @Test
    void noBumpGivesAPlainPush() {
        // Three ways to miss the bump while a size-4 source touches a size-1 target: sneaking,
        // moving at 0.7 instead of 1, or being on a world built with true. Each target then gets
        // only the plain 0.025 push and no damage.
        class_1309 sneaking = mob(4, 0, 1), slow = mob(4, 10, 0.7), clientMob = new class_1309(Host.size(4), new class_1937(true));
        sneaking.setSneaking(true);
        clientMob.method_18800(1, 0, 0);
        for (class_1309 source : new class_1309[] {sneaking, slow, clientMob}) {
            class_1309 target = new class_1309(Host.size(1), source.field_6002);
            target.setPos(source.method_23317() + 0.5, 0, 0);
            source.method_5697(target);
            assertEquals(20, target.health);
            assertEquals(0.025, target.method_18798().field_1352, 1e-9);
        }
    }

    @Test
    void oneBumpPerTickComesBackAfterBaseTick() {
        class_1309 big = mob(4, 0, 1), small = mob(1, 0.5, 0);
        big.method_5697(small);
        big.method_5697(small);
        // The second call in the same tick does nothing. Calling method_5670 on the source allows
        // the next bump, which costs another 8 and takes the health from 12 to 4.
        assertEquals(12, small.health, 1e-6);
        big.method_5670();
        big.method_5697(small);
        assertEquals(4, small.health, 1e-6);
    }

    @Test
    void bumpDamageIsClampedAtBothEnds() throws Exception {
        Host.start("bumpDamagePerSize=1\nbumpMinDamage=3\nbumpMaxDamage=5\n");
        class_1309 twice = mob(2, 0, 1), eightTimes = mob(8, 10, 1);
        class_1309 first = mob(1, 0.5, 0), second = mob(1, 10.5, 0);
        twice.method_5697(first);
        eightTimes.method_5697(second);
        // With damage 1 per size and limits 3 and 5, the size-2 bump is raised to the minimum (20
        // to 17) and the size-8 bump is cut to the maximum (20 to 15).
        assertEquals(17, first.health, 1e-6);
        assertEquals(15, second.health, 1e-6);
    }

    @Test
    void equalsPushEachOtherAndTheSmallerCannotPushTheBigger() {
        class_1309 a = mob(1, 0, 0), b = mob(1, 0.5, 0);
        a.method_5697(b);
        assertEquals(-0.025, a.method_18798().field_1352, 1e-9);
        // Equal sizes push both ways: the source moves back by 0.025 and the target forward by
        // 0.025. A size-1 source against a size-2 target still recoils, but the bigger one does
        // not move.
        assertEquals(0.025, b.method_18798().field_1352, 1e-9);

        class_1309 small = mob(1, 10, 0), big = mob(2, 10.5, 0);
        small.method_5697(big);
        assertEquals(-0.025, small.method_18798().field_1352, 1e-9);
        assertEquals(0, big.method_18798().field_1352);
    }

    @Test
    void grabbedPassengerIsPlacedByTheVehiclesLayout() {
        class_1657 player = new class_1657(Host.size(2), world);
        class_1309 grabbed = mob(0.5f, 5, 0), byMob = mob(0.5f, 5, 0), onTop = mob(1, 5, 0), vehicle = mob(2, 3, 0);
        grabbed.method_5873(player, true);
        byMob.method_5873(vehicle, true);
        onTop.method_5873(new class_1309(Host.size(2), world), true);
        world.tick();
        float yaw = (float) Math.PI / 2 + 0.55f;
        // After one world tick, a mob grabbed by a size-2 player sits 1.5 out, along an angle 0.55
        // past Math.PI / 2, at a height of 2.5.
        assertEquals(1.5 * Math.cos(yaw), grabbed.method_23317(), 1e-5);
        assertEquals(2.5, grabbed.method_23318(), 1e-6);
        // A size-0.5 mob riding a size-2 mob is placed at that mob's own position, x 3 and y 0. A
        // size-1 mob on a size-2 mob sits at 3.6, the vehicle's height of 1.8 · 2.
        assertEquals(3, byMob.method_23317());
        assertEquals(0, byMob.method_23318());
        assertEquals(3.6, onTop.method_23318(), 1e-6);
    }

    @Test
    void stepSoundsFollowSize() {
        class_1309 normal = mob(1, 0, 0), big = mob(2, 0, 0);
        class_1937 bigWorld = new class_1937(false);
        // The big mob is given its own world so that the two sound lists are counted separately.
        big.field_6002 = bigWorld;
        for (int i = 0; i < 100; i++) {
            normal.move(new class_243(0.1, 0, 0));
            big.move(new class_243(0.1, 0, 0));
        }
        // 100 moves of 0.1 cover 10 along x. A size-1 mob sounds 10 times and a size-2 mob 5
        // times, so the gap between steps grows with size.
        assertEquals(10, world.sounds.size());
        assertEquals(5, bigWorld.sounds.size());
        assertEquals(0.3f, bigWorld.sounds.get(0), 1e-6);
    }

    @Test
    void fluidPushScalesWithOneOverSize() {
        world.blocks.put(new class_2338(0, 0, 0), new class_2680(null, class_3494.WATER, new class_243(1, 0, 0)));
        float[] sizes = {0.05f, 0.1f, 0.5f, 1, 3.9f, 4, 5};
        // Water flowing along +x pushes by 1 / size: size 0.5 gets 2 and size 3.9 gets 1 / 3.9.
        // Sizes of 0.1 and under are capped at 10, and sizes of 4 and over get no push.
        double[] pushes = {10, 10, 2, 1, 1 / 3.9, 0, 0};
        for (int i = 0; i < sizes.length; i++) {
            class_1297 entity = mob(sizes[i], 0.5, 0);
            assertTrue(entity.method_5692(class_3494.WATER, 1));
            assertEquals(pushes[i], entity.method_18798().field_1352, 1e-5, "size " + sizes[i]);
        }
    }
}
