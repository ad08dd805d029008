// Stand-in for Minecraft's MinecraftClient (yarn name): its player and screen; each tick ends with
// END_CLIENT_TICK.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Shows the screen, sized to a 427 x 240 window. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // A null screen leaves none here; Minecraft shows the title screen instead when no world
        // is loaded.
        if (screen != null) screen.init(this, 427, 240);
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
