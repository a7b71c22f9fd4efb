// Stand-in for Minecraft 1.17's ServerPlayerEntity (class_3222): a player on the server, with its connection.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_2535 connection;

    public class_3222(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
