// Stand-in for Minecraft's ClientPlayerEntity: an inventory and the messages shown.
package net.minecraft;

import java.util.*;

public final class class_746 {
    public final List<String> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() { return inventory; }
    public void method_7353(class_2561 message, boolean overlay) { messages.add((overlay ? "[pasek akcji] " : "") + message.getString()); }
}
