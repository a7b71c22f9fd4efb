// Stand-in for Minecraft 1.17's BlockState (class_2680): a block, or a fluid with a tag and a flow.
package net.minecraft;

public record class_2680(class_2248 block, class_3494 fluid, class_243 flow) {
    public static final class_2680 AIR = new class_2680(new class_2248(), null, null);

    public class_2680(class_2248 block) {
        this(block, null, null);
    }

    public class_2248 method_26204() { return block; }
    public boolean isSolid() { return this != AIR && fluid == null; }
}
