/*
 * Cancels a stack's stopped-use step, which hands the release to its item, whenever the user is a
 * player and IntervalBowMod.shouldSuppressRelease says so; any other user passes through
 * untouched.
 */
package com.yourname.intervalbow.mixin;

import com.yourname.intervalbow.IntervalBowMod;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppresses a player's bow and crossbow releases, except the one the mod permits itself.
 */
@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    /**
     * Injected at the head, so a cancel skips the item's release code entirely.
     */
    @Inject(method = "method_7930(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;I)V", at = @At("HEAD"), cancellable = true)
    private void intervalbow$onStoppedUsing(class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfo ci) {
        // The cast through Object reaches the stack this mixin is applied to.
        if (user instanceof class_1657 player && IntervalBowMod.shouldSuppressRelease(player, (class_1799) (Object) this)) {
            ci.cancel();
        }
    }
}
