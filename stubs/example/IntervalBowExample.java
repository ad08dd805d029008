// Plays the host for one short run: Fabric's calls to the two entrypoints, then a client that opens
// and saves the config screen, and a server where a player draws a bow and a crossbow.
package example;

import com.yourname.intervalbow.IntervalBowMod;
import com.yourname.intervalbow.client.IntervalBowClient;
import com.yourname.intervalbow.config.ModConfig;

import java.nio.file.Files;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class IntervalBowExample {

    static final MinecraftServer SERVER = new MinecraftServer();
    static final class_1937 WORLD = new class_1937(false);
    static final class_1268 MAIN = class_1268.field_5808;

    public static void main(String[] args) throws Exception {
        new IntervalBowMod().onInitialize();
        new IntervalBowClient().onInitializeClient();

        // Client: O is pressed with a player in the world, then the screen is filled in and saved.
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(new class_1937(true));
        class_304.onKeyPressed(79);
        client.tick();
        System.out.println("screen after O: " + client.field_1755.getClass().getSimpleName());
        client.field_1755.method_25394(new class_332(), 0, 0, 0);
        for (int i = 0; i < 2; i++) ((class_342) client.field_1755.children().get(i)).method_1852(args.length > i ? args[i] : "");
        ((class_4185) client.field_1755.children().get(2)).onPress();
        System.out.print("saved:\n" + Files.readString(ModConfig.getConfigPath()));
        System.out.println("screen after Save: " + client.field_1755);

        // Server: a bow is held until the mod releases it, then drawn again at once; then a crossbow.
        class_3222 player = new class_3222(SERVER, WORLD);
        class_1792 bow = new class_1792(class_1839.field_8953);
        draw(player, "bow", bow, 1000);
        draw(player, "bow", bow, ModConfig.chargeTicks + ModConfig.cooldownTicks + 5);
        player.method_6075();
        class_1764 crossbow = new class_1764();
        draw(player, "crossbow", crossbow, 1000);
        System.out.println("crossbow shots: " + crossbow.shots);

        player.setStackInHand(MAIN, new class_1799(bow));
        System.out.println("block attack with a bow: " + AttackBlockCallback.EVENT.invoker().interact(player, WORLD, MAIN, new class_2338(), null));
    }

    /** Right-clicks with the item, then holds it while the server ticks. */
    static void draw(class_3222 player, String name, class_1792 item, int maxTicks) {
        player.setStackInHand(MAIN, new class_1799(item));
        player.interactItem(MAIN);
        System.out.println(name + " drawn at tick " + SERVER.method_3780() + ", on cooldown: " + player.method_7357().method_7904(item));
        for (int i = 0; i < maxTicks && player.method_6115(); i++) SERVER.tick();
        System.out.println(name + " in use at tick " + SERVER.method_3780() + ": " + player.method_6115() + ", cooldown " + player.method_7357().getTicksLeft(item));
    }
}
