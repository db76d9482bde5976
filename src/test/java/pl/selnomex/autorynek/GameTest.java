package pl.selnomex.autorynek;

import java.nio.file.*;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeEach;

/** A started game with the mod loaded, on a fresh settings file. */
abstract class GameTest {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("autorynek.json");
    static final String WATCHED = """
            {"autoBuyEnabled": true, "autoSellEnabled": true, "discordWebhookUrl": "URL", "clickDelayMs": 250, "watchedItems": [
              {"itemId": "minecraft:diamond", "displayName": "Diament", "maximumPrice": 1500, "sellPrice": 2000},
              {"itemId": "minecraft:emerald", "displayName": "Szmaragd", "maximumPrice": 899},
              {"itemId": "minecraft:elytra", "displayName": "Elytra"}]}""";
    class_310 game;

    @BeforeEach
    void startGame() throws Exception {
        restartWith(null);
    }

    /** Starts the game anew on the given settings file, or on none. */
    void restartWith(String json) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (json != null) {
            Files.writeString(CONFIG, json);
        }
        game = new class_310();
    }
}
