// Stand-in for Minecraft's MinecraftClient: a world, a player, the screen shown, and the game's
// start, tick and frame, which call what mods registered.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;

public final class class_310 {
    private static class_310 instance;
    public final class_638 field_1687 = new class_638();
    public final class_746 field_1724 = new class_746();
    public final class_327 field_1772 = new class_327();
    public final class_636 field_1761 = new class_636();
    private final class_634 networkHandler = new class_634();
    public class_437 field_1755;

    /** Starts the game; a new start drops what mods registered in an earlier one. */
    public class_310() {
        instance = this;
        class_304.ALL.clear();
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        HudElementRegistry.ELEMENTS.clear();
        FabricLoader.getInstance().startClient();
    }

    public static class_310 method_1551() { return instance; }
    public class_634 method_1562() { return networkHandler; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, 400, 300);
    }

    public void tick() { ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this)); }

    /** One frame: the HUD, then the screen on top. */
    public void render(class_332 context, int mouseX, int mouseY) {
        HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(context, new class_9779() {}));
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0);
    }
}
