// Stand-in for Minecraft 1.17's EntityType (class_1299): a name and any width and height.
package net.minecraft;

public record class_1299<T extends class_1297>(String name, float width, float height) {
    public static final class_1299<class_1657> PLAYER = new class_1299<>("player", 0.6f, 1.8f);
}
