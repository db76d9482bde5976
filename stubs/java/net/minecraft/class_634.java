// Stand-in for Minecraft's ClientPlayNetworkHandler; the server only records the commands.
package net.minecraft;

import java.util.*;

public final class class_634 {
    public final List<String> commands = new ArrayList<>();
    public void method_45730(String command) { commands.add(command); }
}
