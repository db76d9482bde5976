// Example run of the stand-in game with the mod loaded: opens a market chest holding the items
// given as "item id;name;lore line", middle-clicks the first and prints what the mod did.
package example;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public final class MarketExample {
    public static void main(String[] args) throws Exception {
        class_310 game = new class_310();
        class_1263 chest = new class_1263(27);
        for (int index = 0; index < args.length; index++) {
            String[] parts = args[index].split(";", 3);
            class_1799 stack = class_7923.field_41178.method_63535(class_2960.method_12829(parts[0])).method_7854();
            stack.method_57379(class_9334.field_49631, class_2561.method_43470(parts[1]));
            stack.method_57379(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470(parts[2]))));
            chest.method_5447(index, stack);
        }
        class_465<class_1703> screen = new class_465<>(new class_1703(1, chest, game.field_1724.method_31548()), class_2561.method_43470("Rynek"));
        game.method_1507(screen);

        // The mouse rests on the first slot, then the middle button is pressed.
        game.render(new class_332(), 12, 22);
        boolean consumed = screen.method_25402(new class_11909(12, 22, new class_11910(2, 0)), false);
        System.out.println("Środkowy przycisk " + (consumed ? "przechwycony" : "przepuszczony") + "; gracz widzi: " + game.field_1724.messages);
        System.out.println("autorynek.json:\n" + Files.readString(FabricLoader.getInstance().getConfigDir().resolve("autorynek.json")));

        class_332 frame = new class_332();
        game.render(frame, 0, 0);
        for (class_1735 slot : screen.method_17577().field_7761) {
            String outline = "outline " + (slot.field_7873 - 1) + " " + (slot.field_7872 - 1) + " 18 18";
            if (frame.drawn.stream().anyMatch(line -> line.startsWith(outline))) {
                System.out.println("Podświetlony slot " + slot.field_7874 + ": " + slot.method_7677().method_7964().getString());
            }
        }
    }
}
