// Example: the mod in the stand-in game on a market chest of the items given as "id;name;lore line".
package example;

import java.nio.file.*;
import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

/**
 * Middle-clicks chest slot (8, 18), turns auto-buy on through the K settings screen unless the
 * config already has it, ticks the reopened chest five times, then prints the clicks, HUD and
 * config.
 */
public final class MarketExample {
    public static void main(String[] items) throws Exception {
        Path config = FabricLoader.getInstance().getConfigDir().resolve("autorynek.json");
        class_310 game = new class_310();
        class_1799[] offers = Arrays.stream(items).map(item -> item.split(";", 3)).map(part -> class_310.offer(part[0], part[1], part[2])).toArray(class_1799[]::new);
        game.openChest(offers);
        System.out.println("Środkowy przycisk przechwycony: " + game.click(8, 18, 2) + ", gracz widzi " + game.field_1724.messages);
        print("Rynek (outline to ramka moda)", game, "(item|outline) .*");
        game.method_1507(null);
        class_304.press('K');
        game.tick();
        print("K otwiera ustawienia", game, "text .*");
        game.click("Ustawienia", 0);
        if (!Files.readString(config).contains("\"autoBuyEnabled\": true")) game.click("Auto-kupowanie", 0);
        game.click("Gotowe", 0);
        game.openChest(offers);
        for (int tick = 0; tick < 5; tick++) game.tick();
        System.out.println("Kliknięcia wysłane do serwera: " + game.field_1761.clicks);
        print("HUD", game, "text .*");
        System.out.println(config + ":\n" + Files.readString(config));
        // The webhook goes off the game thread; this gives it time before the JVM exits.
        Thread.sleep(2000);
    }

    static void print(String title, class_310 game, String shown) {
        System.out.println(title + ":");
        game.render(0, 0).stream().filter(line -> line.matches(shown)).forEach(line -> System.out.println("  " + line));
    }
}
