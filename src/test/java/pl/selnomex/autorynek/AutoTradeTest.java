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
    /** Ticks with a market open (a diamond over its limit, then one at it) or none, the hotbar holding two diamonds. */
    void run(String settings, boolean market, int ticks) throws Exception {
        restartWith(settings);
        if (market) {
            game.openChest(offer("diamond", "Diament", "Cena: $2k"), offer("diamond", "Diament", "Cena: $1.5k"));
        }
        game.field_1724.method_31548().method_5447(1, offer("diamond", "Inny", ""));
        game.field_1724.method_31548().method_5447(3, offer("diamond", "Diament", ""));
        for (int tick = 0; tick < ticks; tick++) {
            game.tick();
        }
    }

    @Test
    void autoBuyClicksTheDealOnceTheDelayIsOverAndPostsIt() throws Exception {
        HttpServer receiver = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        CompletableFuture<String> body = new CompletableFuture<>();
        receiver.createContext("/", exchange -> {
            body.complete(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(204, -1);
        });
        receiver.start();
        run(WATCHED.replace("URL", "http://localhost:" + receiver.getAddress().getPort()), true, 4);
        assertEquals(List.of(), game.field_1761.clicks);
        game.tick();
        assertEquals(List.of("1 1 0 field_7790"), game.field_1761.clicks);
        assertEquals("{\"content\":\"Kupiono: Diament x1 za $1500\"}", body.get(10, SECONDS));
        receiver.stop(0);
    }

    @Test
    void noClickWhileOffAndABadWebhookUrlKeepsThePurchase() throws Exception {
        run(WATCHED.replace("true", "false"), true, 20);
        assertEquals(List.of(), game.field_1761.clicks);
        run(WATCHED.replace("URL", "nie adres:"), true, 5);
        assertEquals("Diament", AutoRynekConfig.load().recentPurchases.get(0).displayName);
    }

    @Test
    void hudListsThePurchases() throws Exception {
        run(WATCHED, true, 5);
        assertTrue(game.render(0, 0).contains("text 4 4 Diament x1 za $1500"));
    }

    @Test
    void autoSellListsTheFirstMatchingHotbarStack() throws Exception {
        run(WATCHED, false, 5);
        assertEquals(List.of("rynek wystaw 2000"), game.method_1562().commands);
        assertEquals(3, game.field_1724.method_31548().method_67532());
    }
}
