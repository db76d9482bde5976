// Stand-in for Minecraft's ClientPlayerInteractionManager; the server only records the clicks.
package net.minecraft;

import java.util.*;

public final class class_636 {
    public final List<String> clicks = new ArrayList<>();
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_746 player) { clicks.add(syncId + " " + slotId + " " + button + " " + action); }
}
