// Stand-in for Minecraft's TextFieldWidget: typed characters go at the end of its text.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Unlike TextFieldWidget, typing ignores the cursor and character filters, and lowering the
 * maximum length does not cut the current text.
 */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener = text -> {};

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    public void method_1852(String text) {
        this.text = text.substring(0, Math.min(text.length(), maxLength));
        changedListener.accept(this.text);
    }

    public void method_1863(Consumer<String> listener) { changedListener = listener; }
    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    // Background, shadow and colours leave the recorded drawing as it is.
    public void method_1858(boolean drawsBackground) {}
    public void method_71503(boolean shadow) {}
    public void method_1868(int color) {}
    public void method_1860(int color) {}
    public boolean method_25400(class_11905 input) {
        if (focused) method_1852(text + Character.toString(input.codepoint()));
        return focused;
    }

    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) { context.method_51433(null, text, method_46426(), method_46427(), -1, true); }
    protected void method_47399(class_6382 builder) {}
}
