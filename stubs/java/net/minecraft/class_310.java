// Stand-in for Minecraft's MinecraftClient, with the player's mouse and keys and the server's chest.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Unlike MinecraftClient, setting a screen stores it and runs init without calling removed on the
 * screen it replaces, and openChest opens a chest screen with no server behind it.
 */
public final class class_310 {
    private static class_310 instance;
    public final class_638 field_1687 = new class_638();
    public final class_746 field_1724 = new class_746();
    public final class_327 field_1772 = new class_327();
    public final class_636 field_1761 = new class_636();
    private final class_634 networkHandler = new class_634();
    public class_437 field_1755;

    // A new start forgets what mods registered in an earlier one.
    public class_310() throws Exception {
        instance = this;
        class_304.ALL.clear();
        ClientTickEvents.END_CLIENT_TICK.clear();
        HudElementRegistry.ELEMENTS.clear();
        FabricLoader.getInstance().startClient();
    }

    public static class_310 method_1551() { return instance; }
    public class_634 method_1562() { return networkHandler; }
    public void tick() { ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(this)); }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this);
    }

    public List<String> render(int mouseX, int mouseY) {
        var context = new class_332();
        HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(context, null));
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0);
        return context.drawn;
    }

    public boolean click(int x, int y, int button) {
        render(x, y);
        return field_1755.method_25402(new class_11909(x, y, button), false);
    }

    public class_339 click(String label, int nth) {
        var widget = field_1755.method_25396().stream().filter(child -> child.method_25369().getString().equals(label)).skip(nth).findFirst().orElseThrow();
        click(widget.method_46426(), widget.method_46427(), 0);
        return widget;
    }

    public void type(String text) { text.chars().forEach(character -> field_1755.method_25400(new class_11905(character))); }

    public static class_1799 offer(String id, String name, String lore) {
        var stack = class_7923.field_41178.method_63535(class_2960.method_12829(id)).method_7854();
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        stack.method_57379(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470(lore))));
        return stack;
    }

    public void openChest(class_1799... offers) {
        var chest = new class_1263(27);
        for (int index = 0; index < offers.length; index++) chest.method_5447(index, offers[index]);
        method_1507(new class_465<>(new class_1703(1, chest, field_1724.method_31548()), null));
    }
}
