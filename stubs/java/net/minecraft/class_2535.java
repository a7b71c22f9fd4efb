// Stand-in for Minecraft 1.17's ClientConnection (class_2535): packets sent to the client wait here
// until the client handles them.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_2535 implements PacketSender {
    public final Queue<Map.Entry<class_2960, class_2540>> packets = new ArrayDeque<>();

    public void send(class_2960 channel, class_2540 buf) {
        packets.add(Map.entry(channel, buf));
    }
}
