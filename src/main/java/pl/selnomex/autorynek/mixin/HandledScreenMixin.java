/*
 * Adds two client-side hooks to class_465: a middle-click handler that passes the shadowed
 * field_2787 slot to AutoRynekClient.addHoveredMarketItem, and a post-render hook that tints and
 * frames the slots AutoRynekClient reports as market item slots to highlight. Both hooks get the
 * shared client from AutoRynekClient.getInstance() and do nothing while it is null.
 */
package pl.selnomex.autorynek.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.selnomex.autorynek.AutoRynekClient;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin {
    private static final int PURPLE_OVERLAY = 0x705F00C8;
    private static final int PURPLE_BORDER = 0xFFD000FF;

    @Shadow protected class_1735 field_2787;

    /**
     * Runs before the target method, and setting the return value to true cancels the rest of it.
     * A middle click that adds an item is consumed, while any other click, a null slot or a failed
     * add falls through to normal handling.
     */
    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void autorynek$addItemOnMiddleClick(class_11909 click, boolean doubled,
                                             CallbackInfoReturnable<Boolean> cir) {
        AutoRynekClient client = AutoRynekClient.getInstance();
        // Button 2 is the middle mouse button
        if (click.method_74245() != 2 || field_2787 == null || client == null) {
            return;
        }
        if (client.addHoveredMarketItem(field_2787)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Runs after method_2385 finishes, so the tint is drawn over the slot's own rendering.
     */
    @Inject(method = "method_2385", at = @At("TAIL"))
    private void autorynek$renderPriceHighlight(class_332 graphics, class_1735 slot,
                                             int mouseX, int mouseY, CallbackInfo ci) {
        AutoRynekClient client = AutoRynekClient.getInstance();
        class_310 minecraft = class_310.method_1551();
        // With no player there is no inventory to compare slots against, so nothing is drawn.
        if (client == null || minecraft.field_1724 == null) {
            return;
        }

        // Skip the player's own inventory slots
        if (slot.field_7871 == minecraft.field_1724.method_31548()
                || !client.isMarketItemSlot(slot)
                || !client.shouldHighlight(slot.method_7677())) {
            return;
        }

        // Fills 16 pixels right and down from the slot position; a slot at (8, 18) fills (8, 18)
        // to (24, 34).
        graphics.method_25294(slot.field_7873, slot.field_7872,
                slot.field_7873 + 16, slot.field_7872 + 16, PURPLE_OVERLAY);
        // Starts one pixel up and left with size 18, so the border encloses the 16x16 fill; that
        // slot gets a box from (7, 17).
        graphics.method_73198(slot.field_7873 - 1, slot.field_7872 - 1,
                18, 18, PURPLE_BORDER);
    }
}
