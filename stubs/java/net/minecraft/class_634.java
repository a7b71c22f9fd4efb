// Stand-in for Minecraft 1.17's ClientPlayNetworkHandler (class_634): hands each packet that arrived
// to the receiver registered for its channel.
package net.minecraft;

import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_634 {
    private final class_310 client;
    private final class_2535 connection;

    public class_634(class_310 client, class_2535 connection) {
        this.client = client;
        this.connection = connection;
    }

    public void tick() {
        for (Map.Entry<class_2960, class_2540> packet; (packet = connection.packets.poll()) != null; )
            ClientPlayNetworking.receive(client, this, packet.getKey(), packet.getValue(), connection);
    }
}
