// Stand-in for Minecraft's PlayerInventory: 36 main slots, the first 9 the hotbar, then 5 more.
package net.minecraft;

public final class class_1661 extends class_1263 {
    private int selectedSlot;

    public class_1661() { super(41); }
    public int method_67532() { return selectedSlot; }
    public void method_61496(int slot) { selectedSlot = slot; }
}
