// Stand-in for Minecraft's TextRenderer: 6 px a glyph.
package net.minecraft;

public final class class_327 {
    public int method_27525(class_2561 text) { return text.getString().length() * 6; }
    public String method_27523(String text, int width) { return text.substring(0, Math.max(0, Math.min(text.length(), width / 6))); }
}
