package pl.selnomex.autorynek;

import static net.minecraft.class_310.offer;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.OptionalLong;

import net.minecraft.class_1799;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class RulesTest extends GameTest {
    @Test
    void loadGivesDefaultsForMissingEmptyOrBrokenFiles() throws Exception {
        assertEquals(250, AutoRynekConfig.load().clickDelayMs);
        for (String broken : new String[] {"", "{\"clickDelayMs\": "}) {
            Files.writeString(CONFIG, broken);
            assertEquals(250, AutoRynekConfig.load().clickDelayMs);
        }
    }

    @Test
    void sanitizeClampsSnapsAndDropsBadEntries() throws Exception {
        Files.writeString(CONFIG, """
                {"clickDelayMs": 75, "purchaseHudEnabled": null, "watchedItems": [
                  {"itemId": " minecraft:diamond ", "displayName": "Diament"}, null,
                  {"itemId": "minecraft:diamond", "displayName": "Diament", "maximumPrice": -5},
                  {"itemId": "minecraft:emerald", "displayName": " "}]}""");
        AutoRynekConfig config = AutoRynekConfig.load();
        assertEquals(100, config.clickDelayMs);
        assertTrue(config.isPurchaseHudEnabled());
        assertEquals(1, config.watchedItems.size());
        assertEquals("minecraft:diamond", config.watchedItems.get(0).itemId);
        config.changeDelay(5_000);
        assertEquals(AutoRynekConfig.MAX_DELAY_MS, AutoRynekConfig.load().clickDelayMs);
    }

    @Test
    void parsePriceReadsSuffixesGroupingAndDecimals() {
        assertEquals(OptionalLong.of(1_500), MarketItemMatcher.parsePrice("1,5k"));
        assertEquals(OptionalLong.of(2_345_678), MarketItemMatcher.parsePrice("$2.345.678"));
        assertEquals(OptionalLong.of(1_234), MarketItemMatcher.parsePrice("1.2345k"));
        assertEquals(OptionalLong.of(1_234), MarketItemMatcher.parsePrice("1.234,56"));
        assertEquals(OptionalLong.of(2_000_000_000_000L), MarketItemMatcher.parsePrice(" 2 T "));
        assertEquals(OptionalLong.empty(), MarketItemMatcher.parsePrice("12 sztuk"));
        assertEquals(OptionalLong.empty(), MarketItemMatcher.parsePrice("99999999999t"));
    }

    @Test
    void storedStackRoundTripsAndFallsBackToItsId() {
        class_1799 decoded = ItemStackStorage.decode(ItemStackStorage.encode(offer("diamond", "Diament", "Cena: $5"), game), "minecraft:air", game);
        assertEquals("Diament", decoded.method_7964().getString());
        assertEquals("Cena: $5", decoded.method_58694(class_9334.field_49632).comp_2400().get(0).getString());
        for (String broken : new String[] {"", "{", "{\"id\": \"Zły Id\"}"}) {
            assertEquals("diamond", ItemStackStorage.decode(broken, "minecraft:diamond", game).method_7964().getString());
        }
        assertTrue(ItemStackStorage.decode("", "Zły Id", game).method_7960());
    }
}
