// Stand-in for Minecraft's ClickableWidget: tracks hover and focus, takes clicks inside it.
package net.minecraft;

/**
 * Unlike ClickableWidget, clicks and mouse-over ignore the active flag field_22763 and the mouse
 * button, so an inactive widget or any button still reaches onClick.
 */
public abstract class class_339 {
    private final int x, width, height;
    private int y;
    private final class_2561 message;
    public boolean field_22763 = true;
    boolean hovered, focused;

    public class_339(int x, int y, int width, int height, class_2561 message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }

    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        if (method_25405(click.comp_4798(), click.comp_4799())) method_25348(click, doubled);
        return method_25405(click.comp_4798(), click.comp_4799());
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);
    protected abstract void method_47399(class_6382 builder);
    protected void method_37021(class_6382 builder) {}
    public void method_25348(class_11909 click, boolean doubled) {}
    public boolean method_25400(class_11905 input) { return false; }
    public boolean method_25405(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public void method_46419(int y) { this.y = y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public class_2561 method_25369() { return message; }
    public boolean method_25367() { return hovered || focused; }
    public boolean method_49606() { return hovered; }
    public boolean method_25370() { return focused; }
}
