/*
 * A clickable widget drawn as stacked rounded rectangles whose colours come from its Style, with a
 * switch drawn when a BooleanSupplier is given. Each render call eases hoverProgress,
 * toggleProgress and clickPulse a fixed fraction toward their targets, so animation speed follows
 * the frame rate. method_25348 runs onPress and restarts the pulse only while field_22763 is true.
 * Without a supplier the label is centred, or left-aligned for TAB styles. With one, a track and
 * knob sit at the right and the label is cut to the space left of them.
 */
package pl.selnomex.autorynek;

import java.util.function.BooleanSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
final class PurpleButton extends class_339 {
    private final Runnable onPress;
    private final Style style;
    private final BooleanSupplier toggled;
    private float hoverProgress;
    private float toggleProgress;
    private float clickPulse;

    PurpleButton(int x, int y, int width, int height, class_2561 message, Style style, Runnable onPress) {
        this(x, y, width, height, message, style, onPress, null);
    }

    PurpleButton(
            int x,
            int y,
            int width,
            int height,
            class_2561 message,
            Style style,
            Runnable onPress,
            BooleanSupplier toggled
    ) {
        super(x, y, width, height, message);
        this.style = style;
        this.onPress = onPress;
        this.toggled = toggled;
        // Starts the switch at its current state so it does not animate in from off when first
        // drawn.
        this.toggleProgress = toggled != null && toggled.getAsBoolean() ? 1.0F : 0.0F;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        float hoverTarget = method_25367() && this.field_22763 ? 1.0F : 0.0F;
        // Each frame closes 22% of the remaining gap: from 0 toward 1 it reads 0.22, then about
        // 0.39. The click pulse loses 22% per frame.
        this.hoverProgress += (hoverTarget - this.hoverProgress) * 0.22F;
        this.clickPulse *= 0.78F;
        if (this.toggled != null) {
            float toggleTarget = this.toggled.getAsBoolean() ? 1.0F : 0.0F;
            this.toggleProgress += (toggleTarget - this.toggleProgress) * 0.24F;
        }

        int x = method_46426();
        int y = method_46427();
        // The radius is capped at 5 and at half the height, so a button 6 pixels tall gets 3.
        int radius = Math.min(5, method_25364() / 2);
        int base = baseColor();
        int hovered = hoverColor();
        int background = PurpleUi.mix(base, hovered, this.hoverProgress);
        int border = PurpleUi.mix(0xFF211D28, 0xFFA855F7, this.hoverProgress * 0.72F);
        // Disabled widgets ignore the hover mix and use fixed translucent colours.
        if (!this.field_22763) {
            background = PurpleUi.withAlpha(0xFF15131B, 175);
            border = PurpleUi.withAlpha(0xFF211D28, 130);
        }

        // Alpha ranges from 4 at rest to 48 when fully hovered right after a click. The glow is
        // drawn one pixel outside the border, and the background one pixel inside it.
        int glowAlpha = Math.round(4.0F + 22.0F * this.hoverProgress + 22.0F * this.clickPulse);
        PurpleUi.fillRounded(graphics, x - 1, y - 1, method_25368() + 2, method_25364() + 2, radius + 1,
                PurpleUi.withAlpha(0xFFA855F7, glowAlpha));
        PurpleUi.fillRounded(graphics, x, y, method_25368(), method_25364(), radius, border);
        PurpleUi.fillRounded(graphics, x + 1, y + 1, method_25368() - 2, method_25364() - 2,
                Math.max(1, radius - 1), background);

        class_310 client = class_310.method_1551();
        int textColor = this.field_22763 ? 0xFFF4F0F7 : 0xFF918A9B;
        if (this.toggled == null) {
            boolean navigation = this.style == Style.TAB || this.style == Style.TAB_SELECTED;
            int textX = navigation
                    ? x + 10
                    : x + (method_25368() - client.field_1772.method_27525(method_25369())) / 2;
            // A text height of 8 is assumed for centring: a height of 20 places the text at y + 6.
            int textY = y + (method_25364() - 8) / 2;
            int navigationColor = this.style == Style.TAB_SELECTED ? 0xFFD3A4FF : textColor;
            graphics.method_51439(client.field_1772, method_25369(), textX, textY, navigationColor, true);
            return;
        }

        int switchWidth = 25;
        int switchHeight = 11;
        int switchX = x + method_25368() - switchWidth - 6;
        int switchY = y + (method_25364() - switchHeight) / 2;
        int track = PurpleUi.mix(0xFF302C36, 0xFF6E2DA8, this.toggleProgress);
        PurpleUi.fillRounded(graphics, switchX, switchY, switchWidth, switchHeight, switchHeight / 2, track);
        // The knob travels switchWidth - switchHeight = 14 pixels, so at toggleProgress 0.5 it
        // sits 2 + 7 = 9 pixels from the track's left edge.
        int knobX = switchX + 2 + Math.round(this.toggleProgress * (switchWidth - switchHeight));
        int knobColor = PurpleUi.mix(0xFFC5BEC9, 0xFFFFFFFF, this.toggleProgress);
        PurpleUi.fillRounded(graphics, knobX, switchY + 2, switchHeight - 4, switchHeight - 4,
                (switchHeight - 4) / 2, knobColor);

        // The label starts 8 pixels in and stops 2 pixels short of the switch.
        int availableTextWidth = switchX - x - 10;
        String label = client.field_1772.method_27523(method_25369().getString(), availableTextWidth);
        graphics.method_51433(client.field_1772, label, x + 8, y + (method_25364() - 8) / 2, textColor, true);
    }

    @Override
    public void method_25348(class_11909 event, boolean doubleClick) {
        if (!this.field_22763) {
            return;
        }
        this.clickPulse = 1.0F;
        this.onPress.run();
    }

    @Override
    protected void method_47399(class_6382 output) {
        method_37021(output);
    }

    /**
     * Both colour switches list every Style constant, so a new constant needs a case in each or
     * they stop compiling.
     */
    private int baseColor() {
        return switch (this.style) {
            case PRIMARY -> 0xFF7030A8;
            case SECONDARY, TOGGLE -> 0xFF15131B;
            case DANGER -> 0xFF421A25;
            case TAB -> 0xF50D0C12;
            case TAB_SELECTED -> 0xFF21182A;
        };
    }

    private int hoverColor() {
        return switch (this.style) {
            case PRIMARY -> 0xFF914BD0;
            case SECONDARY, TOGGLE -> 0xFF201B29;
            case DANGER -> 0xFF672236;
            case TAB -> 0xFF17131D;
            case TAB_SELECTED -> 0xFF2B2035;
        };
    }

    @Environment(EnvType.CLIENT)
    enum Style {
        PRIMARY,
        SECONDARY,
        DANGER,
        TAB,
        TAB_SELECTED,
        TOGGLE
    }
}
