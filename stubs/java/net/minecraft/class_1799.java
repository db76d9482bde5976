// Stand-in for Minecraft's ItemStack, with custom name, lore and a JSON CODEC.
package net.minecraft;

import java.util.*;

import com.google.gson.*;
import com.mojang.serialization.*;

/**
 * Unlike ItemStack, the codec ignores its ops and keeps only id, count and tooltip text. On
 * reading, it makes the first line a custom name even for a stack that had none. The tooltip
 * method ignores its three arguments.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_7923.field_41178.defaultValue, 0);
    private record Stored(String id, int count, List<String> lines) {}
    // Every ops here is JSON.
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        /** The lines are the name, then the lore. */
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            List<String> lines = stack.method_7950(null, null, null).stream().map(class_2561::getString).toList();
            Stored stored = new Stored(class_7923.field_41178.method_10221(stack.item).toString(), stack.count, lines);
            return DataResult.success((T) new Gson().toJsonTree(stored));
        }

        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            try {
                Stored stored = new Gson().fromJson((JsonElement) input, Stored.class);
                class_1799 stack = new class_1799(class_7923.field_41178.method_63535(class_2960.method_12829(stored.id)), stored.count);
                List<class_2561> lines = stored.lines.stream().map(class_2561::method_43470).toList();
                stack.method_57379(class_9334.field_49631, lines.get(0));
                stack.method_57379(class_9334.field_49632, new class_9290(lines.subList(1, lines.size())));
                return DataResult.success(stack);
            } catch (RuntimeException exception) {
                return DataResult.error("Niepoprawny przedmiot: " + exception);
            }
        }
    };

    private final class_1792 item;
    private final int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }
    public class_1792 method_7909() { return item; }
    public int method_7947() { return count; }
    public boolean method_7960() { return count <= 0 || item == class_7923.field_41178.defaultValue; }
    public <T> T method_58694(class_9331<T> type) { return (T) components.get(type); }
    public <T> T method_57379(class_9331<T> type, T value) { return (T) components.put(type, value); }
    public class_2561 method_7964() { return Objects.requireNonNullElse(method_58694(class_9334.field_49631), class_2561.method_43470(item.name())); }

    public class_1799 method_46651(int count) {
        var copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public List<class_2561> method_7950(class_1792.class_9635 context, class_746 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>(List.of(method_7964()));
        if (method_58694(class_9334.field_49632) != null) lines.addAll(method_58694(class_9334.field_49632).comp_2400());
        return lines;
    }
}
