/*
 * Times bow and crossbow use on the server and releases it on its own after a set number of ticks.
 * When an item whose use action is field_8953 or field_8947 is used, a ChargeState with an
 * absolute end tick is stored under the player's UUID. The end-of-tick handler drops that state if
 * use stops, the hand empties, the action changes or a cooldown is running; otherwise it fires
 * once the server tick reaches endTick and then applies the configured cooldown. Block attacks
 * while holding such a stack are cancelled. Before each forced stop, the player is added to
 * ALLOW_RELEASE_ONCE so that shouldSuppressRelease lets that one release through.
 */
package com.yourname.intervalbow;

import com.yourname.intervalbow.config.ModConfig;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class IntervalBowMod implements ModInitializer {

    // laisse passer une seule "release" déclenchée par le mod, sans la supprimer
    private static final Set<UUID> ALLOW_RELEASE_ONCE = ConcurrentHashMap.newKeySet();

    /**
     * One pending charge per player UUID. The use callback adds it, and only onServerTick removes
     * it.
     */
    private static final Map<UUID, ChargeState> CHARGING = new ConcurrentHashMap<>();

    /**
     * Returns true for any field_8953 or field_8947 stack unless the player holds a one-shot pass.
     * For example, after autoReleaseBow adds the UUID, the first call returns false and removes
     * it, and the next call returns true again.
     */
    public static boolean shouldSuppressRelease(class_1657 player, class_1799 stack) {
        class_1839 action = stack.method_7976();
        if (action != class_1839.field_8953 && action != class_1839.field_8947) {
            return false;
        }

        if (ALLOW_RELEASE_ONCE.remove(player.method_5667())) {
            return false;
        }

        return true;
    }

    @Override
    public void onInitialize() {
        ModConfig.load();

        // Annule le cassage/attaque aussi
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            class_1799 stack = player.method_5998(hand);
            class_1839 action = stack.method_7976();
            if (!stack.method_7960()
                && (action == class_1839.field_8953 || action == class_1839.field_8947)) {
                // A non-empty stack with either action gets field_5814. Any other case gets
                // field_5811.
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7960()) {
                return class_1271.method_22430(stack);
            }

            class_1839 action = stack.method_7976();
            if (action != class_1839.field_8953 && action != class_1839.field_8947) {
                return class_1271.method_22430(stack);
            }

            // An item still on cooldown starts no charge, and the stack is handed back unchanged.
            if (player.method_7357().method_7904(stack.method_7909())) {
                return class_1271.method_22430(stack);
            }

            // Charges are tracked only when world.field_9236 is false and the player is a
            // class_3222.
            if (!world.field_9236 && player instanceof class_3222 p) {
                // computeIfAbsent keeps the first end tick, so repeated use events during a charge
                // don't push the release back.
                CHARGING.computeIfAbsent(p.method_5667(), id -> {
                    // Example: a bow with chargeTicks 20 used at server tick 1000 gets endTick
                    // 1020. A negative pull is clamped to 0, so it fires at the first check.
                    int pullTicks = Math.max(0, (action == class_1839.field_8947) ? getCrossbowPull(stack, p) : ModConfig.chargeTicks);
                    return new ChargeState(p.method_5682().method_3780() + pullTicks, hand, action);
                });

            }

            // Laisse le vanilla démarrer l'action normalement
            return class_1271.method_22430(stack);
        });

        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
    }

    private void onServerTick(MinecraftServer server) {
        if (CHARGING.isEmpty()) return;

        // The map is only read here for players in the server list.
        for (class_3222 player : server.method_3760().method_14571()) {
            ChargeState state = CHARGING.get(player.method_5667());
            if (state == null) continue;

            // Si le joueur arrête d'utiliser quelque chose (clic relâché / mort / etc.), on nettoie
            if (!player.method_6115()) {
                CHARGING.remove(player.method_5667());
                continue;
            }

            // Uses the hand recorded at use time, not whichever hand is active now.
            class_1799 held = player.method_5998(state.hand);
            if (held.method_7960()) {
                CHARGING.remove(player.method_5667());
                continue;
            }

            // Vérifie que c'est bien le même type d'action en main
            class_1839 action = held.method_7976();
            // Switching to an item with a different action cancels the charge instead of timing it
            // with the old pull.
            if (action != state.useAction) {
                CHARGING.remove(player.method_5667());
                continue;
            }

            if (action != class_1839.field_8953 && action != class_1839.field_8947) {
                CHARGING.remove(player.method_5667());
                continue;
            }

            if (player.method_7357().method_7904(held.method_7909())) {
                CHARGING.remove(player.method_5667());
                continue;
            }

            // Uses >= so a charge still fires if the exact tick was passed. For example, endTick
            // 1020 checked at 1021 fires.
            if (server.method_3780() >= state.endTick) {
                if (action == class_1839.field_8953) {
                    autoReleaseBow(player);
                } else {
                    autoFireCrossbowAfterLoad(player, held, state.hand);
                }

                // A value of 0 sets no cooldown. Otherwise the cooldown goes on the held item,
                // which also blocks the use callback and the cooldown check above until it ends.
                if (ModConfig.cooldownTicks > 0) {
                    player.method_7357().method_7906(held.method_7909(), ModConfig.cooldownTicks);
                }

                // Removed after firing so each use event fires at most once.
                CHARGING.remove(player.method_5667());
            }
        }
    }

    /**
     * The pass is added before method_6075 so the release it triggers is not suppressed.
     */
    private void autoReleaseBow(class_3222 player) {
        ALLOW_RELEASE_ONCE.add(player.method_5667());
        player.method_6075();
    }

    /**
     * Stops use the same way as the bow path, then calls the item's method_7836 directly with the
     * recorded hand.
     */
    private void autoFireCrossbowAfterLoad(class_3222 player, class_1799 held, class_1268 hand) {
        class_1937 world = player.method_37908();

        // On stop l'usage pour qu'une arbalète "chargée" puisse tirer via use()
        ALLOW_RELEASE_ONCE.add(player.method_5667());
        player.method_6075();

        // Tire via la logique vanilla de l'item (si chargé)
        try {
            held.method_7909().method_7836(world, player, hand);
        } catch (Throwable ignored) {
            // en cas d'erreur, on évite de crasher le tick
        }
    }

    /**
     * Tries sources in order: a fixed crossbowChargeTicks when auto pull is off;
     * class_1764.method_7775 for that class; a public getPullTime(class_1799, class_1309) found by
     * reflection on other items. It falls back to crossbowChargeTicks if that method is missing,
     * throws, or returns a non-Integer.
     */
    private int getCrossbowPull(class_1799 stack, class_1657 user) {
        if (!ModConfig.crossbowAutoPullTime) {
            return ModConfig.crossbowChargeTicks;
        }

        // Arbalète vanilla
        if (stack.method_7909() instanceof class_1764) {
            return class_1764.method_7775(stack, user);
        }

        // Fallback par réflexion (item custom)
        try {
            Method m = stack.method_7909().getClass().getMethod("getPullTime", class_1799.class, class_1309.class);
            Object out = m.invoke(stack.method_7909(), stack, user);
            if (out instanceof Integer i) return i;
        } catch (Throwable ignored) {}

        return ModConfig.crossbowChargeTicks;
    }

    /**
     * Snapshot of one charge: the absolute server tick to fire at, plus the hand and action
     * compared each tick against what is held.
     */
    private static final class ChargeState {
        final long endTick;
        final class_1268 hand;
        final class_1839 useAction;

        ChargeState(long endTick, class_1268 hand, class_1839 useAction) {
            this.endTick = endTick;
            this.hand = hand;
            this.useAction = useAction;
        }
    }
}
