// Stand-in for DataFixerUpper's JsonOps: Gson's JSON tree as a format, the only one here.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    @SuppressWarnings("unchecked")
    @Override public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (outOps != this) throw new UnsupportedOperationException("Tylko JSON");
        return (U) input;
    }
}
