// Stand-in for Minecraft's KeyBinding: counts the presses of its key until they are read.
package net.minecraft;

import java.util.*;

/**
 * The constructor ignores id, type and category and keeps only the key code.
 */
public final class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) { this.code = code; ALL.add(this); }
    public static void press(int code) { ALL.stream().filter(binding -> binding.code == code).forEach(binding -> binding.timesPressed++); }
    public boolean method_1436() { return timesPressed > 0 && timesPressed-- > 0; }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
