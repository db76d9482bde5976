/*
 * A text field that draws its own rounded frame and glow, then lets the parent class draw the
 * text. Border brightness eases toward 1 when focused, 0.55 when method_49606 is true and 0
 * otherwise, closing 22% of the gap each frame.
 */
package pl.selnomex.autorynek;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;

@Environment(EnvType.CLIENT)
final class PurpleEditBox extends class_342 {
    private float focusProgress;

    PurpleEditBox(class_327 font, int x, int y, int width, int height, class_2561 narration) {
        super(font, x, y, width, height, narration);
        this.method_1858(false);
        this.method_71503(true);
        this.method_1868(0xFFF4F0F7);
        this.method_1860(0xFF918A9B);
    }

    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        float target = method_25370() ? 1.0F : method_49606() ? 0.55F : 0.0F;
        this.focusProgress += (target - this.focusProgress) * 0.22F;
        int border = PurpleUi.mix(0xFF302A39, 0xFFD3A4FF, this.focusProgress);
        PurpleUi.fillRounded(graphics, method_46426() - 1, method_46427() - 1,
                method_25368() + 2, method_25364() + 2, 5,
                PurpleUi.withAlpha(0xFFA855F7, Math.round(4.0F + this.focusProgress * 30.0F)));
        PurpleUi.fillRounded(graphics, method_46426(), method_46427(), method_25368(), method_25364(), 4, border);
        PurpleUi.fillRounded(graphics, method_46426() + 1, method_46427() + 1,
                method_25368() - 2, method_25364() - 2, 3, 0xFF0F0E13);
        // Temporarily shift the widget down so the vanilla text rendering is vertically centred.
        int originalY = method_46427();
        int textOffset = Math.max(0, (method_25364() - 8) / 2);
        // Y is restored right after drawing, so hit-testing and layout outside rendering keep the
        // real position. A height of 20 gives an offset of 6.
        method_46419(originalY + textOffset);
        super.method_48579(graphics, mouseX, mouseY, partialTick);
        method_46419(originalY);
    }
}
