package pl.selnomex.autorynek;

import static java.util.concurrent.TimeUnit.SECONDS;
import static net.minecraft.class_310.offer;
import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

class AutoTradeTest extends GameTest {
    static final String DEAL = """
            {"autoBuyEnabled": true, "autoSellEnabled": true, "discordWebhookUrl": "URL", "watchedItems": [
              {"itemId": "minecraft:diamond", "displayName": "Diament", "maximumPrice": 1500, "sellPrice": 2000}]}""";

    /** Opens a market with a diamond over its limit, then one at it, and ticks the game. */
    void buyFor(int ticks) {
        screen = game.openChest(offer("diamond", "Diament", "Cena: $2k"), offer("diamond", "Diament", "Cena: $1.5k"));
        for (int tick = 0; tick < ticks; tick++) {
            game.tick();
        }
    }

    @Test
    void autoBuyClicksTheDealOnceTheDelayIsOver() throws Exception {
        restartWith(DEAL);
        buyFor(4);
        assertEquals(List.of(), game.field_1761.clicks);
        game.tick();
        assertEquals(List.of("1 1 0 field_7790"), game.field_1761.clicks);
        AutoRynekConfig.PurchaseRecord purchase = AutoRynekConfig.load().recentPurchases.get(0);
        assertEquals("Diament x1 za $1500", purchase.displayName + " x" + purchase.quantity + " za $" + purchase.purchasePrice);
    }

    @Test
    void autoBuyStaysOffWithItsToggle() throws Exception {
        restartWith(DEAL.replace("\"autoBuyEnabled\": true", "\"autoBuyEnabled\": false"));
        buyFor(20);
        assertEquals(List.of(), game.field_1761.clicks);
    }

    @Test
    void webhookPostsThePurchaseToTheReceiver() throws Exception {
        HttpServer receiver = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        CompletableFuture<String> body = new CompletableFuture<>();
        receiver.createContext("/", exchange -> {
            body.complete(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(204, -1);
        });
        receiver.start();
        restartWith(DEAL.replace("URL", "http://localhost:" + receiver.getAddress().getPort() + "/webhook"));
        buyFor(5);
        assertEquals("{\"content\":\"Kupiono: Diament x1 za $1500\"}", body.get(10, SECONDS));
        receiver.stop(0);
    }

    @Test
    void badWebhookUrlKeepsThePurchase() throws Exception {
        restartWith(DEAL.replace("URL", "nie adres:"));
        buyFor(5);
        assertEquals(1, AutoRynekConfig.load().recentPurchases.size());
    }

    @Test
    void hudListsPurchasesNewestFirstWhileEnabled() throws Exception {
        String purchases = """
                {"purchaseHudEnabled": true, "recentPurchases": [{"displayName": "Nowy", "purchasePrice": 5, "quantity": 2},
                  {"displayName": "Stary", "purchasePrice": 7}]}""";
        restartWith(purchases);
        assertTrue(game.render(0, 0).containsAll(List.of("text 4 14 Nowy x2 za $5", "text 4 24 Stary x1 za $7")));
        restartWith(purchases.replace("true", "false"));
        assertEquals(List.of(), game.render(0, 0));
    }

    @Test
    void autoSellListsTheFirstMatchingHotbarStack() throws Exception {
        restartWith(DEAL);
        game.field_1724.method_31548().method_5447(1, offer("diamond", "Inny", ""));
        game.field_1724.method_31548().method_5447(3, offer("diamond", "Diament", ""));
        for (int tick = 0; tick < 5; tick++) {
            game.tick();
        }
        assertEquals(List.of("rynek wystaw 2000"), game.method_1562().commands);
        assertEquals(3, game.field_1724.method_31548().method_67532());
    }
}
