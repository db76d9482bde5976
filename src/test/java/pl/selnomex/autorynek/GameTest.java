package pl.selnomex.autorynek;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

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
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        game = new class_310();
    }

    /** Restarts the game on the given settings file. */
    void restartWith(String json) throws Exception {
        Files.writeString(CONFIG, json);
        game = new class_310();
    }

    static class_1799 offer(String path, String name, String lore) {
        class_1799 stack = class_7923.field_41178.method_63535(class_2960.method_60655("minecraft", path)).method_7854();
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        stack.method_57379(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470(lore))));
        return stack;
    }

    void openMarket(class_1799... offers) {
        class_1263 chest = new class_1263(27);
        for (int index = 0; index < offers.length; index++) {
            chest.method_5447(index, offers[index]);
        }
        screen = new class_465<>(new class_1703(1, chest, game.field_1724.method_31548()), class_2561.method_43470("Rynek"));
        game.method_1507(screen);
    }

    /** Renders with the mouse on the slot, then clicks it with the button. */
    boolean click(int slotId, int button) {
        class_1735 slot = screen.method_17577().field_7761.get(slotId);
        game.render(new class_332(), slot.field_7873 + 4, slot.field_7872 + 4);
        return screen.method_25402(new class_11909(slot.field_7873 + 4, slot.field_7872 + 4, new class_11910(button, 0)), false);
    }

    List<String> frame() {
        class_332 context = new class_332();
        game.render(context, 0, 0);
        return context.drawn;
    }
}
