// Stand-in for Minecraft 1.17's GameMode (class_1934).
package net.minecraft;

public enum class_1934 {
    SURVIVAL, CREATIVE;

    public boolean method_8386() { return this == CREATIVE; }
}
