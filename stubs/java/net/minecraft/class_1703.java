// Stand-in for Minecraft's ScreenHandler, laid out as a chest with the player's hotbar below.
package net.minecraft;

import java.util.*;

public final class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;

    public class_1703(int syncId, class_1263 container, class_1661 player) {
        field_7763 = syncId;
        for (int index = 0; index < 27; index++) add(new class_1735(container, index, 8 + index % 9 * 18, 18 + index / 9 * 18));
        for (int index = 0; index < 9; index++) add(new class_1735(player, index, 8 + index * 18, 85));
    }

    private void add(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
    }
}
