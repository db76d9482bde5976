// Stand-in for Minecraft's ClientWorld.
package net.minecraft;

public final class class_638 {
    public class_5455 method_30349() { return new class_5455(); }
}
