/*
 * Holds the client settings and lists, stored as pretty-printed JSON in autorynek.json in the
 * loader's config directory. load reads that file or falls back to defaults. Each mutator edits
 * fields and then calls save, which runs sanitize before writing. sanitize clamps and snaps the
 * delay, replaces null fields, drops invalid or duplicate watched items and caps the purchase
 * history at ten, so an instance returned by load or written by save keeps those rules.
 */
package pl.selnomex.autorynek;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
final class AutoRynekConfig {
    static final int MIN_DELAY_MS = 50;
    static final int MAX_DELAY_MS = 2_000;
    static final int DELAY_STEP_MS = 50;
    private static final int DEFAULT_DELAY_MS = 250;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("autorynek.json");

    int clickDelayMs = DEFAULT_DELAY_MS;
    boolean autoBuyEnabled;
    boolean autoSellEnabled;
    /**
     * Boxed so that an explicit JSON null survives parsing; sanitize turns it back into true, and
     * isPurchaseHudEnabled treats null as false.
     */
    Boolean purchaseHudEnabled = true;
    String discordWebhookUrl = "";
    List<WatchedItem> watchedItems = new ArrayList<>();
    List<PurchaseRecord> recentPurchases = new ArrayList<>();

    /**
     * A missing file, a JSON null document or any read or parse exception gives defaults. Only a
     * parsed object is sanitized, and nothing is written here.
     */
    static AutoRynekConfig load() {
        if (!Files.isRegularFile(CONFIG_PATH)) {
            return new AutoRynekConfig();
        }

        try {
            AutoRynekConfig config = GSON.fromJson(Files.readString(CONFIG_PATH, StandardCharsets.UTF_8), AutoRynekConfig.class);
            if (config == null) {
                return new AutoRynekConfig();
            }
            config.sanitize();
            return config;
        } catch (Exception exception) {
            AutoRynekClient.LOGGER.warn("Nie udało się wczytać konfiguracji AutoRynek", exception);
            return new AutoRynekConfig();
        }
    }

    /**
     * sanitize clamps and snaps the sum before saving: 1980 + 50 becomes 2000, and 50 - 50 becomes
     * 50.
     */
    void changeDelay(int amountMs) {
        clickDelayMs += amountMs;
        sanitize();
        save();
    }

    /**
     * Rounds milliseconds up to 50 ms ticks, with a minimum of one: 250 gives 5 and 60 gives 2.
     */
    int delayTicks() {
        return Math.max(1, (clickDelayMs + 49) / 50);
    }

    /**
     * Duplicates are judged by registry id plus display name, so a renamed copy of the same item
     * is a new entry. The JSON and the cached value come from separate method_46651(1) calls.
     */
    AddResult addWatchedItem(class_1799 stack, class_310 client) {
        String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        String displayName = stack.method_7964().getString();
        for (WatchedItem item : watchedItems) {
            if (item.matches(itemId, displayName)) {
                return AddResult.ALREADY_ADDED;
            }
        }

        WatchedItem item = new WatchedItem();
        item.itemId = itemId;
        item.displayName = displayName;
        item.stackJson = ItemStackStorage.encode(stack.method_46651(1), client);
        item.cachedStack = stack.method_46651(1);
        watchedItems.add(item);
        save();
        return AddResult.ADDED;
    }

    void removeWatchedItem(WatchedItem item) {
        watchedItems.remove(item);
        save();
    }

    /**
     * Stored newest first and trimmed to ten, so the oldest entry falls off. Negative prices
     * become 0 and quantities below 1 become 1.
     */
    void recordPurchase(String displayName, long purchasePrice, int quantity) {
        PurchaseRecord record = new PurchaseRecord();
        record.displayName = displayName;
        record.purchasePrice = Math.max(0L, purchasePrice);
        record.quantity = Math.max(1, quantity);
        record.timestamp = System.currentTimeMillis();
        recentPurchases.add(0, record);
        while (recentPurchases.size() > 10) {
            recentPurchases.remove(recentPurchases.size() - 1);
        }
        save();
    }

    boolean isPurchaseHudEnabled() {
        return Boolean.TRUE.equals(purchaseHudEnabled);
    }

    /**
     * Write errors are only logged, so the in-memory change stands even when the file is not
     * updated.
     */
    void save() {
        sanitize();
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(this), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            AutoRynekClient.LOGGER.error("Nie udało się zapisać konfiguracji AutoRynek", exception);
        }
    }

    private void sanitize() {
        // Clamp, then snap to the step: 1234 becomes round(24.68) * 50 = 1250. Both bounds are
        // multiples of 50, so snapping stays in range.
        clickDelayMs = Math.max(MIN_DELAY_MS, Math.min(MAX_DELAY_MS, clickDelayMs));
        clickDelayMs = Math.round(clickDelayMs / (float) DELAY_STEP_MS) * DELAY_STEP_MS;
        purchaseHudEnabled = purchaseHudEnabled == null ? Boolean.TRUE : purchaseHudEnabled;
        discordWebhookUrl = discordWebhookUrl == null ? "" : discordWebhookUrl.trim();
        if (watchedItems == null) {
            watchedItems = new ArrayList<>();
        }
        // Items with an empty id or name are dropped, and of repeated id/name pairs only the first
        // survives. The NUL separator keeps the joined key unambiguous.
        Set<String> identities = new HashSet<>();
        watchedItems.removeIf(item -> item == null
                || !item.sanitize()
                || !identities.add(item.itemId + '\0' + item.displayName));
        if (recentPurchases == null) {
            recentPurchases = new ArrayList<>();
        }
        recentPurchases.removeIf(record -> record == null || !record.sanitize());
        if (recentPurchases.size() > 10) {
            recentPurchases = new ArrayList<>(recentPurchases.subList(0, 10));
        }
    }

    @Environment(EnvType.CLIENT)
    enum AddResult {
        ADDED,
        ALREADY_ADDED
    }

    @Environment(EnvType.CLIENT)
    static final class WatchedItem {
        String itemId = "";
        String displayName = "";
        String stackJson = "";
        long maximumPrice;
        long sellPrice;
        /**
         * Not serialized; displayStack rebuilds it from stackJson or itemId.
         */
        transient class_1799 cachedStack;

        boolean matches(String candidateItemId, String candidateDisplayName) {
            return itemId.equals(candidateItemId) && displayName.equals(candidateDisplayName);
        }

        /**
         * Decodes again whenever the cache is null or method_7960 is true for it.
         */
        class_1799 displayStack(class_310 client) {
            if (cachedStack == null || cachedStack.method_7960()) {
                cachedStack = ItemStackStorage.decode(stackJson, itemId, client);
            }
            return cachedStack;
        }

        /**
         * Returning false makes the outer sanitize drop the item.
         */
        private boolean sanitize() {
            itemId = itemId == null ? "" : itemId.trim();
            displayName = displayName == null ? "" : displayName.trim();
            stackJson = stackJson == null ? "" : stackJson;
            maximumPrice = Math.max(0L, maximumPrice);
            sellPrice = Math.max(0L, sellPrice);
            return !itemId.isEmpty() && !displayName.isEmpty();
        }
    }

    @Environment(EnvType.CLIENT)
    static final class PurchaseRecord {
        String displayName = "";
        long purchasePrice;
        int quantity = 1;
        long timestamp;

        private boolean sanitize() {
            displayName = displayName == null ? "" : displayName.trim();
            purchasePrice = Math.max(0L, purchasePrice);
            quantity = Math.max(1, quantity);
            timestamp = Math.max(0L, timestamp);
            return !displayName.isEmpty();
        }
    }
}
