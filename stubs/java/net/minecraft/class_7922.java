// Stand-in for Minecraft's DefaultedRegistry: an unknown id gives the first value.
package net.minecraft;

import java.util.*;
import java.util.function.Function;

/**
 * An unregistered value gets id null, not DefaultedRegistry's default id.
 */
public final class class_7922<T> {
    private final Map<class_2960, T> values = new LinkedHashMap<>();
    final T defaultValue;

    class_7922(Function<String, T> factory, String... paths) {
        for (String path : paths) values.put(class_2960.method_60655("minecraft", path), factory.apply(path));
        defaultValue = values.values().iterator().next();
    }

    public class_2960 method_10221(T value) { return values.keySet().stream().filter(id -> values.get(id).equals(value)).findFirst().orElse(null); }
    public T method_63535(class_2960 id) { return values.getOrDefault(id, defaultValue); }
}
