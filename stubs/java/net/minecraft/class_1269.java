// Stand-in for Minecraft 1.17's ActionResult (class_1269).
package net.minecraft;

public enum class_1269 {
    field_21466, PASS
}
