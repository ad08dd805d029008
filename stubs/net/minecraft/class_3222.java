// Stand-in for Minecraft's ServerPlayerEntity (yarn name): a player that joins the given server.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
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

    /** A right-click: UseItemCallback first, then the item's use unless a listener answered. */
    public void interactItem(class_1268 hand) {
        // Unlike Minecraft, the item's use runs here even while the item is on cooldown.
        if (UseItemCallback.EVENT.invoker().interact(this, method_37908(), hand).method_5467() == class_1269.field_5811) {
            method_5998(hand).method_7909().method_7836(method_37908(), this, hand);
        }
    }
}
