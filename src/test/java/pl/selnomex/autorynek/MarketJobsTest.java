package pl.selnomex.autorynek;

import static net.minecraft.class_310.offer;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class MarketJobsTest extends GameTest {
    @Test
    void middleClickWatchesPricedOfferOnce() {
        screen = game.openChest(offer("diamond", "Diament", "Cena: $1.5k"), offer("emerald", "Szmaragd", "Bez ceny"));
        assertTrue(clickSlot(0, 2));
        assertEquals("[pasek akcji] Dodano do obserwowanych: Diament", game.field_1724.messages.get(0));
        AutoRynekConfig saved = AutoRynekConfig.load();
        assertEquals("minecraft:diamond", saved.watchedItems.get(0).itemId);
        assertEquals("Diament", saved.watchedItems.get(0).displayStack(game).method_7964().getString());

        assertFalse(clickSlot(0, 2));
        assertEquals("[pasek akcji] Już jest na liście: Diament", game.field_1724.messages.get(1));
        // An unpriced offer, a left click and the player's own slot add nothing.
        game.field_1724.method_31548().method_5447(9, offer("diamond", "Mój", "Cena: $1"));
        assertFalse(clickSlot(1, 2) || clickSlot(0, 0) || clickSlot(27, 2));
        assertEquals(1, AutoRynekConfig.load().watchedItems.size());
        assertEquals(2, game.field_1724.messages.size());
    }

    @Test
    void highlightsWatchedOffersAtOrUnderTheirLimit() throws Exception {
        restartWith("""
                {"watchedItems": [{"itemId": "minecraft:diamond", "displayName": "Diament", "maximumPrice": 1500},
                  {"itemId": "minecraft:emerald", "displayName": "Szmaragd", "maximumPrice": 899},
                  {"itemId": "minecraft:elytra", "displayName": "Elytra"}]}""");
        screen = game.openChest(offer("diamond", "Diament", "Cena: $1,5k"), offer("emerald", "Szmaragd", "Cena: $900"),
                offer("elytra", "Elytra", "Cena: $1"));
        game.field_1724.method_31548().method_5447(9, offer("diamond", "Diament", "Cena: $1"));
        List<String> drawn = game.render(0, 0);
        assertTrue(drawn.contains("fill 8 18 24 34 #705F00C8"));
        assertTrue(drawn.contains("outline 7 17 18 18 #FFD000FF"));
        assertEquals(2, drawn.stream().filter(line -> line.endsWith("00C8") || line.endsWith("00FF")).count());
    }
}
