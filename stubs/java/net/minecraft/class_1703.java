// Stand-in for Minecraft's ScreenHandler, laid out as a chest: the container's rows, then the
// player's main rows and, 4 px lower, the hotbar.
package net.minecraft;

import java.util.*;

public final class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;

    public class_1703(int syncId, class_1263 container, class_1661 player) {
        field_7763 = syncId;
        int top = 31 + container.method_5439() / 9 * 18;
        for (int index = 0; index < container.method_5439(); index++) {
            add(new class_1735(container, index, 8 + index % 9 * 18, 18 + index / 9 * 18));
        }
        for (int place = 0; place < 36; place++) {
            add(new class_1735(player, (place + 9) % 36, 8 + place % 9 * 18, top + place / 9 * 18 + (place >= 27 ? 4 : 0)));
        }
    }

    private void add(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
    }
}
