// Stand-in for Minecraft's TextFieldWidget: typed characters go at the end of its text.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener = text -> {};
    private boolean drawsBackground = true;
    private boolean textShadow = true;
    private int editableColor = 0xFFE0E0E0;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void method_1852(String text) {
        this.text = text.substring(0, Math.min(text.length(), maxLength));
        changedListener.accept(this.text);
    }

    public String method_1882() { return text; }
    public void method_1863(Consumer<String> listener) { changedListener = listener; }
    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    public void method_1858(boolean drawsBackground) { this.drawsBackground = drawsBackground; }
    public void method_71503(boolean textShadow) { this.textShadow = textShadow; }
    public void method_1868(int color) { editableColor = color; }
    /** The stand-in field is never read-only, so this colour is never drawn. */
    public void method_1860(int color) {}

    @Override public boolean method_25400(class_11905 input) {
        if (focused) method_1852(text + Character.toString(input.codepoint()));
        return focused;
    }

    @Override public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int inset = drawsBackground ? 4 : 0;
        if (drawsBackground) context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(), 0xFF000000);
        context.method_51433(font, text, method_46426() + inset, method_46427() + inset, editableColor, textShadow);
    }

    @Override protected void method_47399(class_6382 builder) {}
}
