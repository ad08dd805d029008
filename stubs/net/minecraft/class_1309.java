// Stand-in for Minecraft's LivingEntity (yarn name): a stack in each hand, and at most one in use.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public abstract class class_1309 {

    private final UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private class_1799 activeStack = class_1799.field_8037;
    private int useTicksLeft;

    protected class_1309(class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    /** Starts using the stack in the hand. */
    public void setCurrentHand(class_1268 hand) {
        activeStack = method_5998(hand);
        useTicksLeft = class_1792.MAX_USE_TICKS;
    }

    public boolean method_6115() {
        return !activeStack.method_7960();
    }

    /** Releases the stack in use, then stops using it. */
    public void method_6075() {
        if (method_6115()) activeStack.method_7930(world, this, useTicksLeft);
        activeStack = class_1799.field_8037;
    }

    /**
     * Unlike Minecraft, a stack stays in use here after the hand's stack changes.
     */
    public void tick() {
        if (method_6115()) useTicksLeft--;
    }
}
