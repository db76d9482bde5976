package pl.selnomex.autorynek;

import static net.minecraft.class_310.offer;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

/** Slot 0 of a market chest is at (8, 18), slot 1 at (26, 18), the player's slot 9 at (8, 85). */
class MarketJobsTest extends GameTest {
    @Test
    void middleClickWatchesPricedOfferOnce() {
        game.openChest(offer("diamond", "Diament", "Cena: $1.5k"), offer("emerald", "Szmaragd", ""));
        game.field_1724.method_31548().method_5447(9, offer("diamond", "Mój", "Cena: $1"));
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
        game.openChest(offer("diamond", "Diament", "Cena: $1,5k"), offer("emerald", "Szmaragd", "Cena: $900"), offer("elytra", "Elytra", "Cena: $1"));
        game.field_1724.method_31548().method_5447(9, offer("diamond", "Diament", "Cena: $1"));
        List<String> drawn = game.render(0, 0);
        assertTrue(drawn.containsAll(List.of("fill 8 18 24 34 #705F00C8", "outline 7 17 18 18 #FFD000FF")));
        assertEquals(2, drawn.stream().filter(line -> line.matches(".*#(705F00C8|FFD000FF)")).count());
    }

    @Test
    void loadFallsBackToDefaultsAndSanitizes() throws Exception {
        for (String broken : new String[] {null, "", "{\"clickDelayMs\": "}) {
            restartWith(broken);
            assertEquals(250, AutoRynekConfig.load().clickDelayMs);
        }
        restartWith("""
                {"clickDelayMs": 75, "purchaseHudEnabled": null, "watchedItems": [{"itemId": " a ", "displayName": "A"},
                  null, {"itemId": "a", "displayName": "A"}, {"itemId": "b", "displayName": " "}]}""");
        AutoRynekConfig config = AutoRynekConfig.load();
        assertEquals("100 true a 1", config.clickDelayMs + " " + config.isPurchaseHudEnabled() + " "
                + config.watchedItems.get(0).itemId + " " + config.watchedItems.size());
        config.changeDelay(5_000);
        assertEquals(2_000, AutoRynekConfig.load().clickDelayMs);
    }

    @Test
    void parsePriceReadsGroupingAndDecimalsAndRefusesTheRest() {
        assertEquals(OptionalLong.of(2_345_678), MarketItemMatcher.parsePrice("$2.345.678"));
        assertEquals(OptionalLong.of(1_234), MarketItemMatcher.parsePrice("1.2345k"));
        assertEquals(OptionalLong.of(1_234), MarketItemMatcher.parsePrice("1.234,56"));
        assertEquals(OptionalLong.empty(), MarketItemMatcher.parsePrice("12 sztuk"));
        assertEquals(OptionalLong.empty(), MarketItemMatcher.parsePrice("99999999999t"));
    }

    @Test
    void storedStackFallsBackToItsId() {
        for (String broken : new String[] {"", "{", "{\"id\": \"Zły\"}"}) {
            assertEquals("diamond", ItemStackStorage.decode(broken, "minecraft:diamond", game).method_7964().getString());
        }
        assertTrue(ItemStackStorage.decode("", "Zły", game).method_7960());
    }
}
