// Example: the stand-in game with the mod loaded. It opens a market chest of the items given as
// "item id;name;lore line", middle-clicks the first, opens the settings by K, turns auto-buy on,
// then ticks the game on the market, printing what the mod did.
package example;

import java.nio.file.*;
import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public final class MarketExample {
    public static void main(String[] items) throws Exception {
        Path config = FabricLoader.getInstance().getConfigDir().resolve("autorynek.json");
        class_310 game = new class_310();
        class_1799[] offers = Arrays.stream(items).map(item -> item.split(";", 3)).map(part -> class_310.offer(part[0], part[1], part[2])).toArray(class_1799[]::new);
        class_465<class_1703> market = game.openChest(offers);
        System.out.println("Środkowy przycisk na 1. slocie " + (game.click(8, 18, 2) ? "przechwycony" : "przepuszczony") + ": " + game.field_1724.messages);
        for (class_1735 slot : market.method_17577().field_7761) {
            if (game.render(0, 0).contains("outline " + (slot.field_7873 - 1) + " " + (slot.field_7872 - 1) + " 18 18 #FFD000FF")) {
                System.out.println("Podświetlony slot " + slot.field_7874 + ": " + slot.method_7677().method_7964().getString());
            }
        }

        game.method_1507(null);
        class_304.press('K');
        game.tick();
        print("Klawisz K otwiera " + game.field_1755.getClass().getSimpleName(), game);
        game.click("Ustawienia", 0);
        if (!Files.readString(config).contains("\"autoBuyEnabled\": true")) game.click("Auto-kupowanie", 0);
        print("Ustawienia", game);
        game.click("Gotowe", 0);

        game.openChest(offers);
        for (int tick = 0; tick < 5; tick++) game.tick();
        System.out.println("Kliknięcia wysłane do serwera (syncId slot przycisk akcja): " + game.field_1761.clicks);
        print("Ekran gry", game);
        System.out.println(config + ":\n" + Files.readString(config));
        // The webhook is sent off the game thread; this gives it time before the JVM exits.
        Thread.sleep(2000);
    }

    static void print(String title, class_310 game) {
        System.out.println(title + ":");
        game.render(0, 0).stream().filter(line -> line.startsWith("text ")).forEach(line -> System.out.println("  " + line.split(" ", 4)[3]));
    }
}
