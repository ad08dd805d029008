/*
 * Client setup: registers a key binding with key code 79 under category.intervalbow, opens the
 * config screen over the current one on each press while a player exists, and loads the config.
 */
package com.yourname.intervalbow.client;

import com.yourname.intervalbow.config.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;

public class IntervalBowClient implements ClientModInitializer {

    private static class_304 OPEN_CONFIG;

    @Override
    public void onInitializeClient() {
        // 79 = touche O (GLFW)
        OPEN_CONFIG = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.intervalbow.open_config",
                79,
                "category.intervalbow"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // method_1436 is polled in a loop so each queued press is handled. With field_1724
            // null the lambda returns, leaving any further presses unread this tick.
            while (OPEN_CONFIG.method_1436()) {
                class_310 mc = class_310.method_1551();
                if (mc.field_1724 == null) return;
                mc.method_1507(new IntervalBowConfigScreen(mc.field_1755));
            }
        });

        ModConfig.load();
    }
}
