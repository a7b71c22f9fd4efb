/*
 * Checks client-side effects of size: the arm angles that model.setAngles gives for carrying and
 * gliding, when method_2926 reports true, and when method_3190 updates the targeted entity.
 * Entities are sized through Host.size. Before each test, defaults() restarts the mod with an
 * empty config file and gives the client a world built with true.
 */
package fenvoria.gargantuan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_572;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {

    class_310 client = new class_310();
    class_572<class_1309> model = new class_572<>();

    @BeforeEach
    void defaults() throws Exception {
        Host.start("");
        client.world = new class_1937(true);
    }

    /** A local player of the given size, gliding with the gliding item in the chosen hand. */
    class_746 glider(float size, class_1268 hand) {
        class_746 player = new class_746(Host.size(size), client.world);
        player.setPos(0, 10, 0);
        player.setStackInHand(hand, new class_1799(class_1802.field_8407, 1));
        // A downward velocity before the single method_6091 call lets the glide start; PlayerTest
        // shows that a rising player does not glide.
        player.method_18800(0, -1, 0);
        player.method_6091(new class_243(0, 0, 0));
        return player;
    }

    @Test
    void armPoses() {
        class_1657 carrier = new class_1657(Host.size(2), client.world);
        new class_1309(Host.size(0.5f), client.world).method_5873(carrier, true);
        model.setAngles(carrier, 0);
        // A size-2 carrier holding a size-0.5 mob: the field_3401 pitch sits 0.05 above the
        // 1.5707964 offset, and field_27433 is set to -0.5.
        assertEquals(0.05f - 1.5707964f, model.field_3401.field_3654, 1e-6);
        assertEquals(-0.5f, model.field_27433.field_3654, 1e-6);

        model.setAngles(glider(0.3f, class_1268.field_5810), 0);
        // With the item in field_5810, the glide pose goes on field_27433, with field_3675 and
        // field_3674 both 0.2, while field_3401 gets 0.5.
        assertEquals(-0.055f - 2.6415927f, model.field_27433.field_3654, 1e-6);
        assertEquals(0.2f, model.field_27433.field_3675, 1e-6);
        assertEquals(0.2f, model.field_27433.field_3674, 1e-6);
        assertEquals(0.5f, model.field_3401.field_3654, 1e-6);

        // A held item first lifts the arm to -0.05
        model.setAngles(glider(0.3f, class_1268.field_5808), 0);
        assertEquals(-0.005f - 2.6415927f, model.field_3401.field_3654, 1e-6);
        // On the field_5808 side the pose mirrors: field_3675 flips to -0.2.
        assertEquals(-0.2f, model.field_3401.field_3675, 1e-6);
    }

    @Test
    void grabPoseWinsOverGlidePose() {
        class_746 player = glider(0.5f, class_1268.field_5808);
        new class_1309(Host.size(0.1f), client.world).method_5873(player, true);
        model.setAngles(player, 0);
        // The carrying pose wins: the pitch keeps the 1.5707964 offset seen in armPoses instead of
        // the 2.6415927 offset of gliding, and field_3675 stays 0 rather than the glide's -0.2.
        assertEquals(-0.005f - 1.5707964f, model.field_3401.field_3654, 1e-6);
        assertEquals(0, model.field_3401.field_3675);
    }

    boolean reach(Float size, class_1934 gameMode) {
        // A null size leaves the client with no field_1724 entity, which tests the case with no
        // player.
        client.field_1724 = size == null ? null : new class_746(Host.size(size), client.world);
        client.interactionManager.gameMode = gameMode;
        return client.interactionManager.method_2926();
    }

    @Test
    void reachFollowsSizeAboveOne() {
        assertFalse(reach(1f, class_1934.SURVIVAL));
        assertTrue(reach(1.5f, class_1934.SURVIVAL));
        assertTrue(reach(1f, class_1934.CREATIVE));
        assertFalse(reach(null, class_1934.SURVIVAL));
        // With no player, only the game mode decides.
        assertTrue(reach(null, class_1934.CREATIVE));
    }

    @Test
    void targetingStopsAtSizeEight() {
        class_1309 mob = new class_1309(Host.size(1), client.world);
        mob.setPos(0, 0, 2);
        client.field_1724 = new class_746(Host.size(7.9f), client.world);
        client.gameRenderer.method_3190(1);
        // At size 7.9, the mob at z 2 becomes the target.
        assertSame(mob, client.targetedEntity);

        client.field_1724 = new class_746(Host.size(8), client.world);
        // From size 8 on, method_3190 leaves targetedEntity as it was. It is first reset to null
        // and then set to the mob, to show that both values are kept.
        client.targetedEntity = null;
        client.gameRenderer.method_3190(1);
        assertNull(client.targetedEntity);
        client.targetedEntity = mob;
        client.gameRenderer.method_3190(1);
        assertSame(mob, client.targetedEntity);

        client.field_1724 = null;
        client.gameRenderer.method_3190(1);
        // With no player, the target is cleared even though the mob had been set.
        assertNull(client.targetedEntity);
    }
}
