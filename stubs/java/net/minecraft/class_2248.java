// Stand-in for Minecraft 1.17's Block (class_2248): a block and its item.
package net.minecraft;

public class class_2248 {
    private final class_1792 item;

    public class_2248() {
        this(new class_1792());
    }

    public class_2248(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_8389() { return item; }
}
