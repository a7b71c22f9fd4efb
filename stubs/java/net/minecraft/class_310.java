// Stand-in for Minecraft 1.17's MinecraftClient (class_310): the local player, its world and what a
// client tick does.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_1937 world;
    public class_634 networkHandler;
    public class_1297 targetedEntity;
    public final class_636 interactionManager = new class_636(this);
    public final class_757 gameRenderer = new class_757(this);

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public void tick() {
        if (networkHandler != null)
            networkHandler.tick();
        if (world != null)
            world.tick();
        gameRenderer.method_3190(1);
    }
}
