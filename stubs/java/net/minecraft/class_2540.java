// Stand-in for Minecraft 1.17's PacketByteBuf (class_2540), over netty's ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public void writeDouble(double value) { buf.writeDouble(value); }
    public double readDouble() { return buf.readDouble(); }
    public class_2540 copy() { return new class_2540(buf.copy()); }
}
