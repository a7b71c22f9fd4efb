// Stand-in for Fabric API's ServerPlayNetworking: puts a copy of the written bytes on the player's
// connection.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        player.connection.send(channel, buf.copy());
    }
}
