// Stand-in for Minecraft's Screen: clicks go to the widget under the mouse, keys to the one clicked.
package net.minecraft;

import java.util.*;

/**
 * Unlike Screen, scrolling returns false instead of going on to the widget under the mouse.
 */
public class class_437 {
    public int field_22789, field_22790;
    public class_310 field_22787;
    public class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {}

    /** Stand-in for Screen.init(client, width, height), on a 400 x 300 window. */
    final void init(class_310 client) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = 400;
        field_22790 = 300;
        method_41843();
    }

    protected void method_25426() {}

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { children.forEach(child -> child.method_25394(context, mouseX, mouseY, delta)); }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : List.copyOf(children)) {
            if (child.method_25402(click, doubled)) {
                if (focused != null) focused.focused = false;
                (focused = child).focused = true;
                return true;
            }
        }
        return false;
    }

    public List<class_339> method_25396() { return children; }
    public boolean method_25400(class_11905 input) { return focused != null && focused.method_25400(input); }
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }
    public void method_25419() { field_22787.method_1507(null); }
}
