package pl.selnomex.autorynek;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_304;
import org.junit.jupiter.api.Test;


class SettingsScreenTest extends GameTest {
    static final String TWO_ITEMS = """
            {"watchedItems": [{"itemId": "minecraft:diamond", "displayName": "Diament", "maximumPrice": 7},
              {"itemId": "minecraft:emerald", "displayName": "Szmaragd"}]}""";

    void openByKey() {
        class_304.press('K');
        game.tick();
        assertInstanceOf(AutoRynekScreen.class, game.field_1755);
    }

    @Test
    void keyOpensScreenWhoseChangesAreSaved() throws Exception {
        restartWith(TWO_ITEMS);
        openByKey();
        assertTrue(game.render(0, 0).contains("text 70 56 Diament"));
        game.click("Cena", 2);
        game.type("1,5k");
        game.click("X", 0);
        game.click("Ustawienia", 0);
        game.click("+", 0);
        game.click("Auto-kupowanie", 0);
        game.click("Webhook", 0);
        game.type("http://x");
        AutoRynekConfig saved = AutoRynekConfig.load();
        assertEquals("Szmaragd", saved.watchedItems.get(0).displayName);
        assertEquals(1_500, saved.watchedItems.get(0).maximumPrice);
        assertEquals(300, saved.clickDelayMs);
        assertTrue(saved.autoBuyEnabled);
        assertEquals("http://x", saved.discordWebhookUrl);
        game.click("Gotowe", 0);
        assertNull(game.field_1755);
    }

    @Test
    void refusedPriceKeepsTheStoredOne() throws Exception {
        restartWith(TWO_ITEMS);
        openByKey();
        game.click("Cena", 0);
        game.type("x");
        assertEquals(7, AutoRynekConfig.load().watchedItems.get(0).maximumPrice);
    }

    @Test
    void delayButtonsStopAtTheirBounds() throws Exception {
        for (int bound : new int[] {AutoRynekConfig.MIN_DELAY_MS, AutoRynekConfig.MAX_DELAY_MS}) {
            restartWith("{\"clickDelayMs\": " + bound + "}");
            openByKey();
            game.click("Ustawienia", 0);
            assertFalse(game.click(bound == AutoRynekConfig.MIN_DELAY_MS ? "-" : "+", 0).field_22763);
            assertEquals(bound, AutoRynekConfig.load().clickDelayMs);
        }
    }
}
