package pl.selnomex.autorynek;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * Colours and rounded shapes shared by the purple widgets, drawn with plain fills only.
 */
@Environment(EnvType.CLIENT)
final class PurpleUi {
    private PurpleUi() {
    }

    /**
     * Blends each ARGB channel from a at 0 to b at 1. Progress outside 0..1 is clamped, since
     * eased values can overshoot slightly.
     */
    static int mix(int a, int b, float progress) {
        float clamped = Math.max(0.0F, Math.min(1.0F, progress));
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = a >>> shift & 0xFF;
            int to = b >>> shift & 0xFF;
            result |= Math.round(from + (to - from) * clamped) << shift;
        }
        return result;
    }

    static int withAlpha(int color, int alpha) {
        return (alpha & 0xFF) << 24 | color & 0x00FFFFFF;
    }

    /**
     * Each corner row is one fill, inset to follow a circle of the radius, and the middle is one
     * fill. The radius is capped at half the shorter side.
     */
    static void fillRounded(class_332 graphics, int x, int y, int width, int height, int radius, int color) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int corner = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        for (int row = 0; row < corner; row++) {
            double distance = corner - row - 0.5;
            int inset = corner - (int) Math.round(Math.sqrt(corner * corner - distance * distance));
            graphics.method_25294(x + inset, y + row, x + width - inset, y + row + 1, color);
            graphics.method_25294(x + inset, y + height - row - 1, x + width - inset, y + height - row, color);
        }
        graphics.method_25294(x, y + corner, x + width, y + height - corner, color);
    }
}
