// Stand-in for Minecraft's MinecraftServer: each tick counts, ticks the players, then runs
// END_SERVER_TICK.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {

    private final class_3324 playerManager = new class_3324();
    private int ticks;

    public int method_3780() {
        return ticks;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void tick() {
        ticks++;
        // Ticks players straight from the player list; Minecraft ticks them along with their
        // world's entities.
        for (class_3222 player : playerManager.method_14571()) player.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
