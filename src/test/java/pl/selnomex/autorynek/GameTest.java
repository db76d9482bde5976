package pl.selnomex.autorynek;

import java.nio.file.*;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;

/** A started game with the mod loaded, on a fresh settings file. */
abstract class GameTest {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("autorynek.json");
    class_310 game;
    class_465<class_1703> screen;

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

    boolean clickSlot(int id, int button) {
        class_1735 slot = screen.method_17577().field_7761.get(id);
        return game.click(slot.field_7873, slot.field_7872, button);
    }
}
