// Stand-in for Minecraft's Item: only a name.
package net.minecraft;

public record class_1792(String name) {
    public class_1799 method_7854() { return new class_1799(this, 1); }

    public interface class_9635 {
        static class_9635 method_59528(class_638 world) { return new class_9635() {}; }
    }
}
