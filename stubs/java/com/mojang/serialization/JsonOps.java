// Stand-in for DataFixerUpper's JsonOps: Gson's tree as a format.
package com.mojang.serialization;

public final class JsonOps implements DynamicOps<com.google.gson.JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
}
