/*
 * Builds the settings screen from the shared config. A tab flag picks the layout, and every widget
 * is placed relative to left, a 300-pixel column centred on the screen. Changes that alter the
 * layout, such as tab switches, delay steps and removals, go through rebuilding, which follows
 * them with method_41843 so the widgets are built again. Toggles and text boxes save on each edit
 * without a rebuild. On the items tab, method_25426 fills shownItems with the visible window of
 * watched items, and method_25394 draws icons and names from that same list, so they stay aligned
 * with the price rows.
 */
package pl.selnomex.autorynek;

import static pl.selnomex.autorynek.AutoRynekConfig.*;
import static pl.selnomex.autorynek.PurpleButton.Style.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.*;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.*;

/**
 * The settings screen: watched items and their prices on one tab, the other settings on the
 * other. Every change is saved at once.
 */
@Environment(EnvType.CLIENT)
final class AutoRynekScreen extends class_437 {
    /**
     * Spacing of the item rows, and the unit used to work out how many rows fit.
     */
    private static final int ROW_HEIGHT = 24;
    private final AutoRynekConfig config;
    private final List<WatchedItem> shownItems = new ArrayList<>();
    private boolean settingsTab;
    /**
     * Index of the first visible watched item; the wheel moves it by one, and the layout clamps
     * it.
     */
    private int scroll;
    private int left;

    AutoRynekScreen(AutoRynekConfig config) {
        super(class_2561.method_43470("AutoRynek"));
        this.config = config;
    }

    @Override
    protected void method_25426() {
        left = field_22789 / 2 - 150;
        shownItems.clear();
        button(0, 10, 95, "Przedmioty", settingsTab ? TAB : TAB_SELECTED, rebuilding(() -> settingsTab = false));
        button(100, 10, 95, "Ustawienia", settingsTab ? TAB_SELECTED : TAB, rebuilding(() -> settingsTab = true));
        button(200, field_22790 - 30, 100, "Gotowe", PRIMARY, this::method_25419);
        if (settingsTab) {
            // field_22763 is false at each bound, so the delay never steps past MIN_DELAY_MS or
            // MAX_DELAY_MS; the rebuild after every press recomputes it.
            button(255, 45, 20, "-", SECONDARY, rebuilding(() -> config.changeDelay(-DELAY_STEP_MS))).field_22763 = config.clickDelayMs > MIN_DELAY_MS;
            button(280, 45, 20, "+", SECONDARY, rebuilding(() -> config.changeDelay(DELAY_STEP_MS))).field_22763 = config.clickDelayMs < MAX_DELAY_MS;
            toggle(75, "Auto-kupowanie", () -> config.autoBuyEnabled, () -> config.autoBuyEnabled = !config.autoBuyEnabled);
            toggle(100, "Auto-sprzedaż", () -> config.autoSellEnabled, () -> config.autoSellEnabled = !config.autoSellEnabled);
            // Flips from isPurchaseHudEnabled() rather than from the field, which can be null and
            // then reads as enabled, so the first press turns the HUD off.
            toggle(125, "Lista zakupów na ekranie", config::isPurchaseHudEnabled,
                    () -> config.purchaseHudEnabled = !config.isPurchaseHudEnabled());
            // Saves on every edit, so clearing the box turns the webhook off at once.
            box(0, 170, 300, "Webhook", config.discordWebhookUrl, url -> {
                config.discordWebhookUrl = url;
                config.save();
            });
            return;
        }

        // At least one row; a 240-pixel-high screen fits (240 − 90) / 24 = 6.
        int rows = Math.max(1, (field_22790 - 90) / ROW_HEIGHT);
        // Clamped on each rebuild, so removing rows never leaves the list scrolled past its end.
        scroll = Math.max(0, Math.min(scroll, config.watchedItems.size() - rows));
        shownItems.addAll(config.watchedItems.subList(scroll, Math.min(config.watchedItems.size(), scroll + rows)));
        for (int row = 0; row < shownItems.size(); row++) {
            WatchedItem item = shownItems.get(row);
            int y = 50 + row * ROW_HEIGHT;
            // subList hands out the config's own WatchedItem objects, so these stores change the
            // list that config.save() writes.
            priceBox(150, y, item.maximumPrice, price -> item.maximumPrice = price);
            priceBox(215, y, item.sellPrice, price -> item.sellPrice = price);
            // Removal rebuilds the screen, so later rows move up and scroll is clamped again.
            button(280, y, 20, "X", DANGER, rebuilding(() -> config.removeWatchedItem(item)));
        }
    }

    /**
     * Saving is left to the change itself; tab switches save nothing.
     */
    private Runnable rebuilding(Runnable change) {
        return () -> {
            change.run();
            method_41843();
        };
    }

    private PurpleButton button(int x, int y, int width, String label, PurpleButton.Style style, Runnable onPress) {
        return method_37063(new PurpleButton(left + x, y, width, 20, class_2561.method_43470(label), style, onPress));
    }

    private void toggle(int y, String label, BooleanSupplier state, Runnable flip) {
        method_37063(new PurpleButton(left, y, 300, 20, class_2561.method_43470(label), TOGGLE, () -> {
            flip.run();
            config.save();
        }, state));
    }

    private void priceBox(int x, int y, long price, LongConsumer store) {
        // Empty for 0. Text that parsePrice refuses stores nothing, so a half-typed price keeps the last.
        box(x, y, 60, "Cena", price > 0 ? Long.toString(price) : "", text -> MarketItemMatcher.parsePrice(text).ifPresent(parsed -> {
            // For example, "899x" is refused and 899 stays, while "1.234,5k" typed into an empty
            // box stores 1234500.
            store.accept(parsed);
            config.save();
        }));
    }

    private void box(int x, int y, int width, String label, String text, Consumer<String> onChange) {
        PurpleEditBox box = method_37063(new PurpleEditBox(field_22793, left + x, y, width, 20, class_2561.method_43470(label)));
        // Webhook URLs pass the default limit of 32. The listener comes last, so showing a value saves nothing.
        box.method_1880(512);
        box.method_1852(text);
        box.method_1863(onChange);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (settingsTab) {
            text(graphics, "Opóźnienie kliknięć: " + config.clickDelayMs + " ms", 0, 51);
            text(graphics, "Webhook Discorda (adres URL)", 0, 158);
        } else if (shownItems.isEmpty()) {
            // shownItems is empty only when nothing is watched, because rows is at least 1 and
            // scroll is clamped below the list size.
            text(graphics, "Kliknij przedmiot na rynku środkowym przyciskiem.", 0, 50);
        } else {
            text(graphics, "Maks. cena", 150, 38);
            text(graphics, "Sprzedaż", 215, 38);
            for (int row = 0; row < shownItems.size(); row++) {
                graphics.method_51427(shownItems.get(row).displayStack(field_22787), left, 52 + row * ROW_HEIGHT);
                // The 125-pixel cut keeps a name drawn from x 20 clear of the price box at 150.
                text(graphics, field_22793.method_27523(shownItems.get(row).displayName, 125), 20, 56 + row * ROW_HEIGHT);
            }
        }
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    private void text(class_332 graphics, String text, int x, int y) {
        graphics.method_51433(field_22793, text, left + x, y, 0xFFF4F0F7, true);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        if (settingsTab) {
            return false;
        }
        // A positive vertical value (wheel up) moves one item toward the top; an out-of-range
        // value is clamped by method_25426 during the rebuild.
        scroll -= (int) Math.signum(vertical);
        method_41843();
        return true;
    }
}
