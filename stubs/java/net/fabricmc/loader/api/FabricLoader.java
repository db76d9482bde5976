// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path and starts the mods.
package net.fabricmc.loader.api;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.*;

import com.google.gson.*;
import net.fabricmc.api.ClientModInitializer;

public final class FabricLoader {
    public static FabricLoader getInstance() { return new FabricLoader(); }
    public Path getConfigDir() { return Path.of(System.getProperty("fabric.configDir", "config")); }

    public static List<JsonObject> mods() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (var url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) mods.add(JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject());
        return mods;
    }

    public void startClient() throws Exception {
        for (JsonObject mod : mods()) {
            // Every mod here needs a "client" list of class-name strings; Fabric Loader also
            // accepts object entries and mods without the list.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }
}
