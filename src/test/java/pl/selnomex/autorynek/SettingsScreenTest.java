package pl.selnomex.autorynek;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_304;
import org.junit.jupiter.api.Test;

class SettingsScreenTest extends GameTest {
    void openWith(String json) throws Exception {
        restartWith(json.replace("true", "false"));
        class_304.press('K');
        game.tick();
        assertInstanceOf(AutoRynekScreen.class, game.field_1755);
    }

    @Test
    void keyOpensScreenWhoseChangesAreSaved() throws Exception {
        openWith(WATCHED);
        assertTrue(game.render(0, 0).contains("text 70 56 Diament"));
        game.click("Cena", 3);
        game.type("1,5k");
        game.click("X", 0);
        game.click("Ustawienia", 0);
        game.click("+", 0);
        game.click("Auto-kupowanie", 0);
        game.click("Webhook", 0);
        game.type("/x");
        game.click("Gotowe", 0);
        assertNull(game.field_1755);
        AutoRynekConfig saved = AutoRynekConfig.load();
        assertEquals("Szmaragd 1500 300 true URL/x", saved.watchedItems.get(0).displayName + " " + saved.watchedItems.get(0).sellPrice
                + " " + saved.clickDelayMs + " " + saved.autoBuyEnabled + " " + saved.discordWebhookUrl);
    }

    @Test
    void refusedPriceAndDelayButtonsAtTheirBoundsChangeNothing() throws Exception {
        for (String bound : new String[] {"50", "2000"}) {
            openWith(WATCHED.replace("250", bound));
            game.click("Cena", 0);
            game.type("x");
            game.click("Ustawienia", 0);
            assertFalse(game.click(bound.equals("50") ? "-" : "+", 0).field_22763);
            assertEquals(bound + " 1500", AutoRynekConfig.load().clickDelayMs + " " + AutoRynekConfig.load().watchedItems.get(0).maximumPrice);
        }
    }
}
