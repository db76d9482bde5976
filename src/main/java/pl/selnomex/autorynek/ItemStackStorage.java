/*
 * Converts a stack to and from a JSON string using the codec in class_1799.field_24671, with ops
 * taken from client.field_1687. When that path is unavailable or fails, it falls back to a plain
 * registry lookup by item id.
 */
package pl.selnomex.autorynek;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
final class ItemStackStorage {
    private ItemStackStorage() {
    }

    /**
     * Returns "" when client.field_1687 is null or the stack reports method_7960. Encoding errors
     * are logged and also give "", which WatchedItem stores as is.
     */
    static String encode(class_1799 stack, class_310 client) {
        if (client.field_1687 == null || stack.method_7960()) {
            return "";
        }

        DynamicOps<JsonElement> ops = client.field_1687.method_30349().method_57093(JsonOps.INSTANCE);
        return class_1799.field_24671.encodeStart(ops, stack)
                .resultOrPartial(message -> AutoRynekClient.LOGGER.warn("Nie udało się zapisać wyglądu przedmiotu: {}", message))
                .map(JsonElement::toString)
                .orElse("");
    }

    /**
     * The saved JSON is tried first. A null or blank string, a null field_1687, a parse exception
     * or a decoded result that reports method_7960 all fall through to the registry lookup.
     */
    static class_1799 decode(String stackJson, String itemId, class_310 client) {
        if (client.field_1687 != null && stackJson != null && !stackJson.isBlank()) {
            try {
                DynamicOps<JsonElement> ops = client.field_1687.method_30349().method_57093(JsonOps.INSTANCE);
                class_1799 decoded = class_1799.field_24671.parse(ops, JsonParser.parseString(stackJson))
                        .resultOrPartial(message -> AutoRynekClient.LOGGER.warn("Nie udało się odczytać wyglądu przedmiotu: {}", message))
                        .orElse(class_1799.field_8037);
                if (!decoded.method_7960()) {
                    return decoded;
                }
            } catch (Exception exception) {
                AutoRynekClient.LOGGER.warn("Nie udało się odczytać zapisanego przedmiotu", exception);
            }
        }

        // An id that method_12829 rejects, or one with no registry entry, yields
        // class_1799.field_8037.
        class_2960 identifier = class_2960.method_12829(itemId);
        if (identifier == null) {
            return class_1799.field_8037;
        }
        class_1792 item = class_7923.field_41178.method_63535(identifier);
        return item == null ? class_1799.field_8037 : item.method_7854();
    }
}
