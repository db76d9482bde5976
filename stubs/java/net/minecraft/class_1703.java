// Stand-in for Minecraft's ScreenHandler, laid out as a chest with the player's inventory below.
package net.minecraft;

import java.util.*;

public final class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;

    public class_1703(int syncId, class_1263 container, class_1661 player) {
        field_7763 = syncId;
        int size = container.method_5439();
        for (int index = 0; index < size; index++) add(new class_1735(container, index, 8 + index % 9 * 18, 18 + index / 9 * 18));
        // The main rows 9..35, then the hotbar 0..8 4 px lower.
        for (int place = 0; place < 36; place++) add(new class_1735(player, (place + 9) % 36, 8 + place % 9 * 18, 31 + (size / 9 + place / 9) * 18 + (place / 27) * 4));
    }

    private void add(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
    }
}
