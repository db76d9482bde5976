package pl.selnomex.autorynek;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * Colours and rounded shapes of the purple widgets.
 */
@Environment(EnvType.CLIENT)
final class PurpleUi {
    private PurpleUi() {
    }

    /**
     * Blends each ARGB channel from a at 0 to b at 1.
     */
    static int mix(int a, int b, float progress) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = a >>> shift & 0xFF;
            result |= Math.round(from + ((b >>> shift & 0xFF) - from) * progress) << shift;
        }
        return result;
    }

    static int withAlpha(int color, int alpha) {
        return (alpha & 0xFF) << 24 | color & 0x00FFFFFF;
    }

    /**
     * One fill per corner row, inset along the circle, and one for the middle.
     */
    static void fillRounded(class_332 graphics, int x, int y, int width, int height, int radius, int color) {
        int corner = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        for (int row = 0; row < corner; row++) {
            int inset = corner - (int) Math.round(Math.sqrt(corner * corner - Math.pow(corner - row - 0.5, 2)));
            graphics.method_25294(x + inset, y + row, x + width - inset, y + row + 1, color);
            graphics.method_25294(x + inset, y + height - row - 1, x + width - inset, y + height - row, color);
        }
        graphics.method_25294(x, y + corner, x + width, y + height - corner, color);
    }
}
