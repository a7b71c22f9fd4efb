// Stand-in for Minecraft 1.17's Hand (class_1268): main hand, off hand.
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810
}
