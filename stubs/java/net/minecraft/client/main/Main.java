// Stand-in for Minecraft 1.17's client main: does the host's part of a start and no more. It runs
// the mods' entrypoints, creates the client, a world and the local player, lets the player join the
// integrated server and ticks a few times, saying what it did, a line a step.
package net.minecraft.client.main;

import net.fabricmc.loader.impl.GameClassLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2535;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_634;
import net.minecraft.class_746;

public class Main {
    public static void main(String[] args) throws Exception {
        System.out.println("Running the mods' entrypoints (client side)");
        GameClassLoader.runEntrypoints();
        class_310 client = new class_310();
        System.out.println("Created the client");
        client.world = new class_1937(true);
        client.world.blocks.put(new class_2338(0, 0, 0), new class_2680(new class_2248()));
        client.field_1724 = new class_746(class_1299.PLAYER, client.world);
        client.field_1724.setPos(0.5, 1.5, 0.5);
        System.out.println("Created a world and the local player");
        class_3324 playerManager = new class_3324();
        class_2535 connection = new class_2535();
        client.networkHandler = new class_634(client, connection);
        playerManager.method_14570(connection, new class_3222(class_1299.PLAYER, new class_1937(false)));
        System.out.println("The local player joined the integrated server");
        for (int tick = 1; tick <= 5; tick++) {
            client.tick();
            System.out.printf("Tick %d: the local player is at y=%.2f%s%n", tick, client.field_1724.method_23318(),
                client.field_1724.method_24828() ? ", on the ground" : "");
        }
        System.out.println("Stopped");
    }
}
