// Stand-in for Minecraft's PlayerInventory; slots 0 to 8 are the hotbar.
package net.minecraft;

public final class class_1661 extends class_1263 {
    private int selectedSlot;

    public class_1661() { super(41); }
    public int method_67532() { return selectedSlot; }
    public void method_61496(int slot) { selectedSlot = slot; }
}
