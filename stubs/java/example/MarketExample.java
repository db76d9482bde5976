// Example run of the stand-in game with the mod loaded: opens a market chest holding the items
// given as "item id;name;lore line", middle-clicks the first, opens the settings by the key (K) and
// turns auto-buy on there, printing what the mod did at each step.
package example;

import java.nio.file.*;
import java.util.Arrays;

import com.google.gson.JsonParser;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public final class MarketExample {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("autorynek.json");

    public static void main(String[] items) throws Exception {
        class_310 game = new class_310();
        class_465<class_1703> market = game.openChest(Arrays.stream(items).map(item -> item.split(";", 3))
                .map(parts -> class_310.offer(parts[0], parts[1], parts[2])).toArray(class_1799[]::new));
        boolean consumed = game.click(8, 18, 2);
        System.out.println("Środkowy przycisk na 1. slocie " + (consumed ? "przechwycony" : "przepuszczony") + "; gracz widzi: " + game.field_1724.messages);
        System.out.println(CONFIG + ":\n" + Files.readString(CONFIG));
        for (class_1735 slot : market.method_17577().field_7761) {
            if (game.render(0, 0).contains("outline " + (slot.field_7873 - 1) + " " + (slot.field_7872 - 1) + " 18 18 #FFD000FF")) {
                System.out.println("Podświetlony slot " + slot.field_7874 + ": " + slot.method_7677().method_7964().getString());
            }
        }

        game.method_1507(null);
        class_304.press('K');
        game.tick();
        printScreen(game, "Klawisz K otwiera ekran " + game.field_1755.getClass().getSimpleName());
        game.click("Ustawienia", 0);
        if (!JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject().get("autoBuyEnabled").getAsBoolean()) {
            game.click("Auto-kupowanie", 0);
        }
        printScreen(game, "Zakładka Ustawienia, auto-kupowanie włączone");
        game.click("Gotowe", 0);
        System.out.println(CONFIG + ":\n" + Files.readString(CONFIG));
    }

    static void printScreen(class_310 game, String title) {
        System.out.println(title + ":");
        game.render(0, 0).stream().filter(line -> line.startsWith("text ")).forEach(line -> System.out.println("  " + line.split(" ", 4)[3]));
    }
}
