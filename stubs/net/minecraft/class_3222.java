// Stand-in for Minecraft's ServerPlayerEntity (yarn name): a player that joins the given server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {

    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_1937 world) {
        super(world);
        this.server = server;
        server.method_3760().method_14571().add(this);
    }

    public MinecraftServer method_5682() {
        return server;
    }
}
