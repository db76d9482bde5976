// Stand-in for the renderer's DrawContext: records each call as a line of text.
package net.minecraft;

import java.util.*;

/**
 * Text records drop the colour and shadow arguments, which DrawContext applies when drawing.
 */
public final class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) { drawn.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color)); }
    public void method_73198(int x, int y, int width, int height, int color) { drawn.add(String.format("outline %d %d %d %d #%08X", x, y, width, height, color)); }
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) { method_51433(font, text.getString(), x, y, color, shadow); }
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) { drawn.add("text " + x + " " + y + " " + text); }
    public void method_51427(class_1799 stack, int x, int y) { if (!stack.method_7960()) drawn.add("item " + x + " " + y + " " + stack.method_7964().getString()); }
}
