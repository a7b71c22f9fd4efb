// Stand-in for Minecraft 1.17's ClientPlayerInteractionManager (class_636): the client's game mode.
package net.minecraft;

public class class_636 {
    private class_310 field_3712;
    public class_1934 gameMode = class_1934.SURVIVAL;

    public class_636(class_310 client) {
        field_3712 = client;
    }

    public boolean method_2926() {
        return gameMode.method_8386();
    }
}
