/*
 * Drives the mod through class_310. Each test writes or deletes autorynek.json, builds a fresh
 * game, sets up a market chest and hotbar, and then checks clicks, chat commands, rendered lines,
 * messages and the reloaded config. restartWith is the single reset point, so no setting carries
 * over between tests. Offer prices are lore lines such as "Cena: $1.5k".
 */
package pl.selnomex.autorynek;

import static java.util.concurrent.TimeUnit.SECONDS;
import static net.minecraft.class_310.offer;
import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

import com.sun.net.httpserver.HttpServer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.*;

/** In a market chest, slot 0 is at (8, 18), slot 1 at (26, 18) and the player's hotbar slot 0 at (8, 85). */
class AutoRynekTest {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("autorynek.json");
    /**
     * Diamond is bought up to 1500 and sold for 2000, emerald is bought up to 899 but never sold,
     * and elytra has neither limit. Tests replace "URL" with an address, or "true" with "false" to
     * switch both automations off.
     */
    static final String WATCHED = """
            {"autoBuyEnabled": true, "autoSellEnabled": true, "discordWebhookUrl": "URL", "clickDelayMs": 250, "watchedItems": [
              {"itemId": "minecraft:diamond", "displayName": "Diament", "maximumPrice": 1500, "sellPrice": 2000},
              {"itemId": "minecraft:emerald", "displayName": "Szmaragd", "maximumPrice": 899},
              {"itemId": "minecraft:elytra", "displayName": "Elytra"}]}""";
    class_310 game;

    @BeforeEach
    void start() throws Exception {
        restartWith(null);
    }

    /**
     * null leaves no file, so load falls back to defaults; the file is in place before the game is
     * built.
     */
    void restartWith(String json) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (json != null) {
            Files.writeString(CONFIG, json);
        }
        game = new class_310();
    }

    /** The market has a diamond over its limit, then one at it. */
    void run(String settings, boolean market, int ticks) throws Exception {
        restartWith(settings);
        if (market) {
            game.openChest(offer("diamond", "Diament", "Cena: $2k"), offer("diamond", "Diament", "Cena: $1.5k"));
        }
        // The emerald in slot 1 has no sell price, so auto-sell must pass over it and take the
        // diamond in slot 3.
        game.field_1724.method_31548().method_5447(1, offer("emerald", "Szmaragd", ""));
        game.field_1724.method_31548().method_5447(3, offer("diamond", "Diament", ""));
        for (int tick = 0; tick < ticks; tick++) {
            game.tick();
        }
    }

    void openSettingsWith(String json) throws Exception {
        restartWith(json.replace("true", "false"));
        class_304.press('K');
        game.tick();
    }

    @Test
    void middleClickWatchesPricedOfferOnce() {
        game.openChest(offer("diamond", "Diament", "Cena: $1.5k"), offer("emerald", "Szmaragd", ""));
        // The player's own diamond carries a price, yet middle-clicking it must not be consumed.
        game.field_1724.method_31548().method_5447(0, offer("diamond", "Mój", "Cena: $1"));
        assertTrue(game.click(8, 18, 2));
        // Again, then an unpriced offer, a left click and the player's own slot.
        assertFalse(game.click(8, 18, 2) || game.click(26, 18, 2) || game.click(8, 18, 0) || game.click(8, 85, 2));
        assertEquals(List.of("[pasek akcji] Dodano do obserwowanych: Diament", "[pasek akcji] Już jest na liście: Diament"),
                game.field_1724.messages);
        assertEquals("Diament", AutoRynekConfig.load().watchedItems.get(0).displayStack(game).method_7964().getString());
    }

    @Test
    void highlightsWatchedOffersAtOrUnderTheirLimit() throws Exception {
        restartWith(WATCHED);
        // "$1.500" is 1500, exactly the diamond's limit, and "$0,9k" is 900, one over the
        // emerald's 899. The elytra has no limit, and the player's $1 diamond is not an offer.
        game.openChest(offer("diamond", "Diament", "Cena: $1.500"), offer("emerald", "Szmaragd", "Cena: $0,9k"), offer("elytra", "Elytra", "Cena: $1"));
        game.field_1724.method_31548().method_5447(0, offer("diamond", "Diament", "Cena: $1"));
        List<String> drawn = game.render(0, 0);
        assertTrue(drawn.containsAll(List.of("fill 8 18 24 34 #705F00C8", "outline 7 17 18 18 #FFD000FF")));
        // Exactly two matching lines means only chest slot 0 got a fill and an outline.
        assertEquals(2, drawn.stream().filter(line -> line.matches(".*#(705F00C8|FFD000FF)")).count());
    }

    @Test
    void loadFallsBackToDefaultsAndSanitizes() throws Exception {
        for (String broken : new String[] {"", "{\"clickDelayMs\": "}) {
            restartWith(broken);
            assertEquals(250, AutoRynekConfig.load().clickDelayMs);
        }
        restartWith("""
                {"clickDelayMs": 75, "purchaseHudEnabled": null, "watchedItems": [{"itemId": " a ", "displayName": "A"},
                  null, {"itemId": "a", "displayName": "A"}, {"itemId": "b", "displayName": " "}]}""");
        // 75 reads back as 100, a null HUD flag as enabled and " a " as trimmed, while the null
        // entry, the duplicate "a" and the blank-named "b" are all dropped.
        AutoRynekConfig config = AutoRynekConfig.load();
        assertEquals("100 true a 1", config.clickDelayMs + " " + config.isPurchaseHudEnabled() + " "
                + config.watchedItems.get(0).itemId + " " + config.watchedItems.size());
        // changeDelay caps 5000 at 2000 and saves, as the fresh load shows.
        config.changeDelay(5_000);
        assertEquals(2_000, AutoRynekConfig.load().clickDelayMs);
    }

    @Test
    void parsePriceRefusesTooLarge() {
        // Far more than a long can hold, so the result must be empty.
        assertEquals(OptionalLong.empty(), MarketItemMatcher.parsePrice("99999999999t"));
    }

    @Test
    void keyOpensSettingsWhoseChangesAreSaved() throws Exception {
        openSettingsWith(WATCHED);
        assertInstanceOf(AutoRynekScreen.class, game.field_1755);
        // With no stored stack, the icon falls back to the item id.
        assertTrue(game.render(0, 0).containsAll(List.of("item 50 52 diamond", "text 70 56 Diament")));
        // Cena boxes count in row order: diamond max, diamond sell, emerald max, emerald sell.
        // "899x" is refused and keeps 899, and "1.234,5k" in the empty sell box stores 1234500.
        game.click("Cena", 2);
        game.type("x");
        game.click("Cena", 3);
        game.type("1.234,5k");
        // The first X removes the diamond, which leaves emerald as entry 0.
        game.click("X", 0);
        game.click("Ustawienia", 0);
        // + takes 250 to 300, the toggle turns auto-buy back on after openSettingsWith stored
        // false, and "/x" is appended to the URL.
        game.click("+", 0);
        game.click("Auto-kupowanie", 0);
        game.click("Webhook", 0);
        game.type("/x");
        game.click("Gotowe", 0);
        assertNull(game.field_1755);
        AutoRynekConfig saved = AutoRynekConfig.load();
        var emerald = saved.watchedItems.get(0);
        assertEquals("Szmaragd 899 1234500 300 true URL/x", emerald.displayName + " " + emerald.maximumPrice + " " + emerald.sellPrice
                + " " + saved.clickDelayMs + " " + saved.autoBuyEnabled + " " + saved.discordWebhookUrl);
    }

    @Test
    void delayButtonIsInactiveAtItsBound() throws Exception {
        openSettingsWith(WATCHED.replace("250", "50"));
        game.click("Ustawienia", 0);
        assertFalse(game.click("-", 0).field_22763);
        assertEquals(50, AutoRynekConfig.load().clickDelayMs);
    }

    @Test
    void autoBuyClicksTheDealOnceTheDelayIsOverAndPostsIt() throws Exception {
        // Port 0 lets the system pick a free port; the handler passes the posted body to the
        // future and answers 204.
        HttpServer receiver = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        CompletableFuture<String> body = new CompletableFuture<>();
        receiver.createContext("/", exchange -> {
            body.complete(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(204, -1);
        });
        receiver.start();
        // Four ticks stay within the delay; the fifth clicks chest slot 1, the diamond at 1.5k,
        // because slot 0 at 2k is over its limit.
        run(WATCHED.replace("URL", "http://localhost:" + receiver.getAddress().getPort()), true, 4);
        assertEquals(List.of(), game.field_1761.clicks);
        game.tick();
        assertEquals(List.of("1 1 0 field_7790"), game.field_1761.clicks);
        assertEquals("{\"content\":\"Kupiono: Diament x1 za $1500\"}", body.get(10, SECONDS));
        assertTrue(game.render(0, 0).contains("text 4 4 Diament x1 za $1500"));
        receiver.stop(0);
    }

    @Test
    void noClickWhileOffAndABadWebhookUrlKeepsThePurchase() throws Exception {
        run(WATCHED.replace("true", "false"), true, 20);
        assertEquals(List.of(), game.field_1761.clicks);
        // "nie adres:" is refused as an address, yet the purchase is still recorded and saved.
        run(WATCHED.replace("URL", "nie adres:"), true, 5);
        assertEquals("Diament", AutoRynekConfig.load().recentPurchases.get(0).displayName);
    }

    @Test
    void autoSellListsTheFirstMatchingHotbarStack() throws Exception {
        // Without a chest no screen is open, so auto-sell runs even though auto-buy is on.
        run(WATCHED, false, 5);
        assertEquals(List.of("rynek wystaw 2000"), game.method_1562().commands);
        assertEquals(3, game.field_1724.method_31548().method_67532());
    }
}
