// Stand-in for Minecraft's ItemCooldownManager (yarn name): ticks of cooldown left per item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {

    private final Map<class_1792, Integer> ticksLeft = new HashMap<>();

    public boolean method_7904(class_1792 item) {
        return getTicksLeft(item) > 0;
    }

    public void method_7906(class_1792 item, int duration) {
        ticksLeft.put(item, duration);
    }

    public int getTicksLeft(class_1792 item) {
        return ticksLeft.getOrDefault(item, 0);
    }

    public void update() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
