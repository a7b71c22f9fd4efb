// Stand-in for Minecraft 1.17's Text (class_2561).
package net.minecraft;

public class class_2561 {
    private final String text;

    public class_2561(String text) {
        this.text = text;
    }

    public String getString() { return text; }
}
