package pl.selnomex.autorynek;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * The mod's start, named in fabric.mod.json. It loads the settings and serves the market jobs that
 * the mixin calls.
 */
@Environment(EnvType.CLIENT)
public final class AutoRynekClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("AutoRynek");
    private static AutoRynekClient instance;

    AutoRynekConfig config;

    @Override
    public void onInitializeClient() {
        instance = this;
        config = AutoRynekConfig.load();
    }

    /**
     * Null until the game has started the mod.
     */
    public static AutoRynekClient getInstance() {
        return instance;
    }

    /**
     * Returns true only when the item was added, so the middle-click is consumed only then.
     */
    public boolean addHoveredMarketItem(class_1735 slot) {
        if (!isMarketItemSlot(slot)) {
            return false;
        }
        class_310 client = class_310.method_1551();
        class_1799 stack = slot.method_7677();
        AutoRynekConfig.AddResult result = config.addWatchedItem(stack, client);
        String name = stack.method_7964().getString();
        client.field_1724.method_7353(class_2561.method_43470(result == AutoRynekConfig.AddResult.ADDED
                ? "Dodano do obserwowanych: " + name
                : "Już jest na liście: " + name), true);
        return result == AutoRynekConfig.AddResult.ADDED;
    }

    /**
     * A market offer is a priced stack outside the player's own inventory.
     */
    public boolean isMarketItemSlot(class_1735 slot) {
        class_310 client = class_310.method_1551();
        return slot.method_7681()
                && slot.field_7871 != client.field_1724.method_31548()
                && MarketItemMatcher.readMarketPrice(slot.method_7677(), client).isPresent();
    }

    public boolean shouldHighlight(class_1799 stack) {
        return MarketItemMatcher.shouldHighlight(stack, config.watchedItems, class_310.method_1551());
    }
}
