// Stand-in for Minecraft's Inventory, with SimpleInventory's fixed number of stacks.
package net.minecraft;

import java.util.*;

public class class_1263 {
    private final List<class_1799> stacks;

    public class_1263(int size) { stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037)); }
    public class_1799 method_5438(int slot) { return stacks.get(slot); }
    public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }
}
