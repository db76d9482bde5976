// Stand-in for Minecraft's HandledScreen: draws each slot and notes the one under the mouse.
package net.minecraft;

/**
 * Unlike HandledScreen, slot positions ignore the screen offset and its one-pixel margin, and slot
 * clicks send nothing.
 */
public class class_465<T extends class_1703> extends class_437 {
    private final T handler;
    protected class_1735 field_2787;

    public class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public T method_17577() { return handler; }
    protected void method_2385(class_332 context, class_1735 slot, int mouseX, int mouseY) { context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872); }
    public boolean method_25402(class_11909 click, boolean doubled) { return super.method_25402(click, doubled); }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        field_2787 = null;
        for (class_1735 slot : handler.field_7761) {
            method_2385(context, slot, mouseX, mouseY);
            if (mouseX - slot.field_7873 >= 0 && mouseX - slot.field_7873 < 16 && mouseY - slot.field_7872 >= 0 && mouseY - slot.field_7872 < 16) field_2787 = slot;
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
