// Stand-in for DataFixerUpper's JsonOps: Gson's tree, the only format here.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    @SuppressWarnings("unchecked")
    @Override public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        return (U) input;
    }
}
