// Stand-in for Minecraft's DefaultedRegistry: values by id and ids by value; an unknown id gives
// the first value.
package net.minecraft;

import java.util.*;
import java.util.function.Function;

public final class class_7922<T> {
    private final Map<class_2960, T> values = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    final T defaultValue;

    class_7922(Function<String, T> factory, String... paths) {
        for (String path : paths) {
            T value = factory.apply(path);
            values.put(class_2960.method_60655("minecraft", path), value);
            ids.put(value, class_2960.method_60655("minecraft", path));
        }
        defaultValue = method_63535(class_2960.method_60655("minecraft", paths[0]));
    }

    public class_2960 method_10221(T value) { return ids.get(value); }
    public T method_63535(class_2960 id) { return values.getOrDefault(id, defaultValue); }
}
