/*
 * Turns the saved settings into client behaviour. Start-up loads AutoRynekConfig, registers the
 * settings key, an end-of-tick listener and a purchase HUD element, and exposes the instance
 * through getInstance. Each end tick first handles settings-key presses. Then, once the delay has
 * passed, it buys the first watched deal in an open container screen or, with no screen open,
 * lists a watched hotbar stack for sale. Purchases go into the config, which the HUD reads, and to
 * an optional Discord webhook; the settings screen edits this same config object.
 */
package pl.selnomex.autorynek;

import java.net.URI;
import java.net.http.*;

import com.google.gson.Gson;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.*;

/**
 * The mod's start, named in fabric.mod.json: loads the settings, serves the mixin's market jobs
 * and runs auto-buy, auto-sell and the purchase HUD.
 */
@Environment(EnvType.CLIENT)
public final class AutoRynekClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("AutoRynek");
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    /**
     * Null until onInitializeClient runs, so getInstance callers must come after start-up.
     */
    private static AutoRynekClient instance;

    AutoRynekConfig config;
    private class_304 settingsKey;
    /**
     * Reset only after an actual buy or sell; it keeps counting while idle, so an action fires on
     * the first tick a target appears once the delay has passed.
     */
    private int ticksSinceAction;

    @Override
    public void onInitializeClient() {
        instance = this;
        config = AutoRynekConfig.load();
        // 75 is GLFW's K, which vanilla leaves free.
        settingsKey = KeyBindingHelper.registerKeyBinding(new class_304("key.autorynek.settings", class_3675.class_307.field_1668,
                75, class_304.class_11900.method_74698(class_2960.method_60655("autorynek", "main"))));
        ClientTickEvents.END_CLIENT_TICK.register(this::onEndTick);
        HudElementRegistry.addLast(class_2960.method_60655("autorynek", "purchases"), this::renderPurchaseHud);
    }

    public static AutoRynekClient getInstance() {
        return instance;
    }

    /**
     * Unpriced slots and the player's own slots return false with no message; a priced offer
     * always gets one action-bar message, and any AddResult other than ADDED counts as already
     * listed.
     */
    public boolean addHoveredMarketItem(class_1735 slot) {
        if (!isMarketItemSlot(slot)) {
            return false;
        }
        class_310 client = class_310.method_1551();
        boolean added = config.addWatchedItem(slot.method_7677(), client) == AutoRynekConfig.AddResult.ADDED;
        client.field_1724.method_7353(class_2561.method_43470((added ? "Dodano do obserwowanych: " : "Już jest na liście: ")
                + slot.method_7677().method_7964().getString()), true);
        // The middle-click is consumed only when the item was added.
        return added;
    }

    /**
     * buyFirstDeal uses this as its guard too, so auto-buy never clicks a player slot or a slot
     * without a readable price.
     */
    public boolean isMarketItemSlot(class_1735 slot) {
        class_310 client = class_310.method_1551();
        // A market offer is a priced stack outside the player's own inventory.
        return slot.method_7681() && slot.field_7871 != client.field_1724.method_31548()
                && MarketItemMatcher.readMarketPrice(slot.method_7677(), client).isPresent();
    }

    public boolean shouldHighlight(class_1799 stack) {
        return MarketItemMatcher.shouldHighlight(stack, config.watchedItems, class_310.method_1551());
    }

    private void onEndTick(class_310 client) {
        while (settingsKey.method_1436()) {
            client.method_1507(new AutoRynekScreen(config));
        }
        // One counter serves both jobs, since buying needs a screen open and selling needs none.
        if (++ticksSinceAction >= config.delayTicks()
                && (config.autoBuyEnabled && client.field_1755 instanceof class_465<?> screen && buyFirstDeal(client, screen)
                || config.autoSellEnabled && client.field_1755 == null && sellFromHotbar(client))) {
            ticksSinceAction = 0;
        }
    }

    /**
     * Buys from the first slot, in handler order, that matches a watched deal and passes
     * isMarketItemSlot, so there is at most one purchase per call.
     */
    private boolean buyFirstDeal(class_310 client, class_465<?> screen) {
        for (class_1735 slot : screen.method_17577().field_7761) {
            AutoRynekConfig.WatchedItem deal = MarketItemMatcher.findMatchingDeal(slot.method_7677(), config.watchedItems, client);
            if (deal != null && isMarketItemSlot(slot)) {
                // Read before the click, which may empty the slot.
                long price = MarketItemMatcher.readMarketPrice(slot.method_7677(), client).orElse(0L);
                int count = slot.method_7677().method_7947();
                client.field_1761.method_2906(screen.method_17577().field_7763, slot.field_7874, 0, class_1713.field_7790, client.field_1724);
                // recordPurchase comes first because the message describes recentPurchases.get(0),
                // the entry it has just added, e.g. "Kupiono: Diament x1 za $1500".
                config.recordPurchase(deal.displayName, price, count);
                sendWebhook("Kupiono: " + describe(config.recentPurchases.get(0)));
                return true;
            }
        }
        return false;
    }

    /**
     * Scans hotbar slots 0 to 8 against watched items with a positive sellPrice, so a sellPrice of
     * 0 means not for sale. The first match's slot goes to method_61496 and is listed with "rynek
     * wystaw <price>".
     */
    private boolean sellFromHotbar(class_310 client) {
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
            for (AutoRynekConfig.WatchedItem item : config.watchedItems) {
                if (item.sellPrice > 0 && item.matches(itemId, stack.method_7964().getString())) {
                    client.field_1724.method_31548().method_61496(slot);
                    client.method_1562().method_45730("rynek wystaw " + item.sellPrice);
                    return true;
                }
            }
        }
        return false;
    }

    private void sendWebhook(String message) {
        if (config.discordWebhookUrl.isEmpty()) {
            return;
        }
        // Sent off the game thread; a bad URL or a failed request is logged, never thrown.
        try {
            // Gson.toJson quotes and escapes the message. exceptionally sees only failed sends,
            // because a reply with an error status completes normally and is not logged.
            HTTP.sendAsync(HttpRequest.newBuilder(URI.create(config.discordWebhookUrl)).header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString("{\"content\":" + new Gson().toJson(message) + "}")).build(), HttpResponse.BodyHandlers.discarding()).exceptionally(failure -> {
                LOGGER.warn("Nie udało się wysłać webhooka Discord", failure);
                return null;
            });
        } catch (IllegalArgumentException exception) {
            LOGGER.warn("Niepoprawny adres webhooka Discord: {}", config.discordWebhookUrl);
        }
    }

    /**
     * Rows are 10 pixels apart, starting at (4, 4), so the newest purchase is drawn at y 4 and the
     * next at 14.
     */
    private void renderPurchaseHud(class_332 graphics, class_9779 tickCounter) {
        if (!config.isPurchaseHudEnabled()) {
            return;
        }
        // Newest first, as recordPurchase prepends.
        for (int index = 0; index < config.recentPurchases.size(); index++) {
            graphics.method_51433(class_310.method_1551().field_1772, describe(config.recentPurchases.get(index)), 4, 4 + index * 10, 0xFFF4F0F7, true);
        }
    }

    private static String describe(AutoRynekConfig.PurchaseRecord purchase) {
        return purchase.displayName + " x" + purchase.quantity + " za $" + purchase.purchasePrice;
    }
}
