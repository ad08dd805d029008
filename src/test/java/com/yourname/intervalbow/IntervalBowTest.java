/*
 * Runs the mod's two entrypoints once against the stub host, then drives it as the game would:
 * right-clicks and server ticks for charging, releasing and cooldowns, the attack-block event, the
 * O key and config screen, and the settings file. All tests share one server, one client and the
 * listeners registered in the static block. Every player made by holding joins SERVER and stays,
 * so later ticks also tick the players of earlier tests.
 */
package com.yourname.intervalbow;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.intervalbow.client.IntervalBowClient;
import com.yourname.intervalbow.client.IntervalBowConfigScreen;
import com.yourname.intervalbow.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the mod as the host does: the two entrypoints once, then the stand-in server, client and events.
 */
class IntervalBowTest {

    static final MinecraftServer SERVER = new MinecraftServer();
    static final class_1937 WORLD = new class_1937(false);
    /**
     * A single client for all tests, so a screen left open by one test is still shown in the next
     * until replaced.
     */
    static final class_310 CLIENT = class_310.method_1551();
    static final class_1268 MAIN = class_1268.field_5808;
    static final class_1839 BOW = class_1839.field_8953;

    static {
        // Done once per class, since Event.register only appends and a second run would call every
        // listener twice.
        new IntervalBowMod().onInitialize();
        new IntervalBowClient().onInitializeClient();
    }

    /**
     * Has the crossbow use action without being class_1764; its getPullTime of 7 is the pull time
     * the crossbow test expects while crossbowAutoPullTime is on.
     */
    public static class CustomCrossbow extends class_1792 {
        public CustomCrossbow() {
            super(class_1839.field_8947);
        }

        public int getPullTime(class_1799 stack, class_1309 user) {
            return 7;
        }
    }

    /**
     * The settings are static and outlive each test, so every test starts from these values.
     */
    @BeforeEach
    void defaults() {
        ModConfig.chargeTicks = 20;
        ModConfig.cooldownTicks = 10;
        ModConfig.crossbowAutoPullTime = true;
        ModConfig.crossbowChargeTicks = 25;
    }

    /**
     * Each call makes a fresh player on SERVER with no charge or cooldowns; a null item gives an
     * empty stack.
     */
    static class_3222 holding(class_1792 item) {
        class_3222 player = new class_3222(SERVER, WORLD);
        player.setStackInHand(MAIN, new class_1799(item));
        return player;
    }

    /**
     * Runs the UseItemCallback listeners before the item's own use, as the stub player does.
     */
    static class_3222 rightClick(class_3222 player) {
        player.interactItem(MAIN);
        return player;
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.tick();
    }

    /** The item must fire on the last of these ticks alone. */
    static void firesAfter(int ticks, class_1792 item) {
        class_3222 player = rightClick(holding(item));
        tick(ticks - 1);
        // A shot shows as a cooldown on the item, 10 ticks by default, so there must be none one
        // tick early.
        assertFalse(player.method_7357().method_7904(item));
        tick(1);
        assertTrue(player.method_7357().method_7904(item));
    }

    @Test
    void settingsAreWrittenWhenMissingThenReadWithNegativesClampedAndBadValuesKept() throws Exception {
        Path file = ModConfig.getConfigPath();
        // With no file, load writes the current values, here 7 and the default 10.
        Files.deleteIfExists(file);
        ModConfig.chargeTicks = 7;
        ModConfig.load();
        // Only the two bow settings are written; the crossbow settings never appear.
        assertEquals("{\n  \"chargeTicks\": 7,\n  \"cooldownTicks\": 10\n}\n", Files.readString(file));

        // -3 is clamped to 0, and the string "4" is not taken as a number, so cooldownTicks keeps
        // 10.
        Files.writeString(file, "{\"chargeTicks\": -3, \"cooldownTicks\": \"4\"}");
        ModConfig.load();
        assertEquals(0, ModConfig.chargeTicks);
        assertEquals(10, ModConfig.cooldownTicks);

        // A key left out keeps its current value, so chargeTicks stays at the 0 from the step
        // before.
        Files.writeString(file, "{\"cooldownTicks\": 4}");
        ModConfig.load();
        assertEquals(0, ModConfig.chargeTicks);
        assertEquals(4, ModConfig.cooldownTicks);
    }

    @Test
    void bowIsReleasedOnTheDeadlineTickThenCooledDown() {
        ModConfig.chargeTicks = 5;
        ModConfig.cooldownTicks = 4;
        class_1792 bow = new class_1792(BOW);
        class_3222 player = rightClick(holding(bow));
        // Each server tick counts, ticks players (cooldowns first), then runs END_SERVER_TICK, so
        // with chargeTicks 5 the release comes at the end of tick 5 and the cooldown of 4, set
        // after that tick's update, is still whole.
        tick(4);
        assertTrue(player.method_6115());
        tick(1);
        assertFalse(player.method_6115());
        assertEquals(4, player.method_7357().getTicksLeft(bow));

        // A cooldown of 0 still releases at tick 5 but marks nothing as cooling down.
        ModConfig.cooldownTicks = 0;
        player = rightClick(holding(bow));
        tick(5);
        assertFalse(player.method_6115() || player.method_7357().method_7904(bow));
    }

    @Test
    void crossbowFiresAfterItsOwnPullTimeTheItemsOrTheFixedOne() {
        class_1764 crossbow = new class_1764();
        // class_1764 pulls for 25 ticks; a shot count of 1 means the release loaded it and it was
        // then used once more, which fires.
        firesAfter(25, crossbow);
        assertEquals(1, crossbow.shots);
        firesAfter(7, new CustomCrossbow());
        // With auto pull time off, the item's own 7 is ignored and crossbowChargeTicks, 3, is
        // used.
        ModConfig.crossbowAutoPullTime = false;
        ModConfig.crossbowChargeTicks = 3;
        firesAfter(3, new CustomCrossbow());
    }

    @Test
    void chargeIsDroppedWhenUseStopsOrTheHandChangesAndNotStartedOnCooldown() {
        class_1792 bow = new class_1792(BOW);
        class_3222 cooled = holding(bow);
        // One tick of cooldown, gone before the first server tick checks it.
        cooled.method_7357().method_7906(bow, 1);
        rightClick(cooled);
        class_3222 swapped = rightClick(holding(bow));
        class_3222 emptied = rightClick(holding(bow));
        class_3222 stopped = rightClick(holding(bow));
        swapped.setStackInHand(MAIN, new class_1799(new class_1764()));
        emptied.setStackInHand(MAIN, class_1799.field_8037);
        stopped.method_6075();
        // This first tick sees the crossbow, the empty hand and the stopped use and drops those
        // three charges; putting the bow back afterwards does not restore them.
        tick(1);
        swapped.setStackInHand(MAIN, new class_1799(bow));
        emptied.setStackInHand(MAIN, new class_1799(bow));
        // A new charge, one tick later than the dropped one.
        rightClick(stopped);
        tick(19);
        // Tick 20 is when a charge from the first clicks would have ended, so all four still
        // drawing shows that none kept one, including the cooled player's.
        assertTrue(cooled.method_6115() && swapped.method_6115() && emptied.method_6115() && stopped.method_6115());
        tick(1);
        assertFalse(stopped.method_6115());
    }

    @Test
    void blockAttacksFailOnlyWithABowOrCrossbowInHand() {
        for (class_1792 item : new class_1792[] {new class_1792(BOW), new class_1764(), new class_1792(class_1839.field_8952), null}) {
            // PASS (field_5811) for an empty hand or an item with no use action, FAIL (field_5814)
            // for the bow and crossbow actions.
            class_1269 expected = item == null || item.getUseAction() == class_1839.field_8952 ? class_1269.field_5811 : class_1269.field_5814;
            assertEquals(expected, AttackBlockCallback.EVENT.invoker().interact(holding(item), WORLD, MAIN, new class_2338(), null));
        }
    }

    @Test
    void releasesAreSuppressedButTheModsOwnPermitLetsOneThrough() {
        class_3222 player = holding(new class_1792(BOW));
        // Suppression goes by the given stack's use action, not by the held one: a crossbow stack
        // the player is not holding is suppressed, a no-action stack is not.
        assertTrue(IntervalBowMod.shouldSuppressRelease(player, new class_1799(new class_1764())));
        assertFalse(IntervalBowMod.shouldSuppressRelease(player, new class_1799(new class_1792(class_1839.field_8952))));
        assertTrue(IntervalBowMod.shouldSuppressRelease(player, player.method_5998(MAIN)));

        // The auto-release adds a permit; with no mixin applied here, it is still there for this check.
        ModConfig.chargeTicks = 0;
        rightClick(player);
        tick(1);
        // The first check uses up the permit and the second finds none, so one permit lets exactly
        // one release through.
        assertFalse(IntervalBowMod.shouldSuppressRelease(player, player.method_5998(MAIN)));
        assertTrue(IntervalBowMod.shouldSuppressRelease(player, player.method_5998(MAIN)));
    }

    @Test
    void keyOOpensTheScreenOverTheCurrentOneOnlyWithAPlayer() {
        class_437 parent = new IntervalBowConfigScreen(null);
        CLIENT.method_1507(parent);
        CLIENT.field_1724 = null;
        // 79 is GLFW's key code for O; the press is only counted here and acted on in the client
        // tick.
        class_304.onKeyPressed(79);
        CLIENT.tick();
        assertSame(parent, CLIENT.field_1755);

        CLIENT.field_1724 = new class_746(new class_1937(true));
        class_304.onKeyPressed(79);
        CLIENT.tick();
        // The new screen opens over the current one, and closing it brings that parent back.
        assertInstanceOf(IntervalBowConfigScreen.class, CLIENT.field_1755);
        CLIENT.field_1755.method_25419();
        assertSame(parent, CLIENT.field_1755);
    }

    /**
     * Children are indexed in the order the screen adds them: 0 and 1 are the number fields, 2 is
     * Save and 3 is Cancel.
     */
    static void type(int part, String text) {
        ((class_342) CLIENT.field_1755.children().get(part)).method_1852(text);
    }

    static void press(int part) {
        ((class_4185) CLIENT.field_1755.children().get(part)).onPress();
    }

    @Test
    void screenKeepsDigitsOnlyAndSaveAppliesWhileCancelAndCloseSaveNothing() throws Exception {
        CLIENT.method_1507(new IntervalBowConfigScreen(null));
        // Non-digits are dropped and the rest cut to nine: "-1a23456789012" keeps 123456789012,
        // then its first nine digits.
        type(0, "-1a23456789012");
        assertEquals("123456789", ((class_342) CLIENT.field_1755.children().get(0)).method_1882());
        type(0, "8");
        // An empty field leaves its setting as it was, so cooldownTicks stays 10.
        type(1, "");
        press(2);
        assertEquals(8, ModConfig.chargeTicks);
        assertEquals(10, ModConfig.cooldownTicks);
        assertTrue(Files.readString(ModConfig.getConfigPath()).contains("\"chargeTicks\": 8,"));
        // Save also closes the screen, and with a null parent nothing is left shown.
        assertNull(CLIENT.field_1755);

        CLIENT.method_1507(new IntervalBowConfigScreen(null));
        type(0, "5");
        // Cancel discards the typed 5, and so does closing without any button below.
        press(3);
        CLIENT.method_1507(new IntervalBowConfigScreen(null));
        type(0, "5");
        CLIENT.field_1755.method_25419();
        assertEquals(8, ModConfig.chargeTicks);
        assertNull(CLIENT.field_1755);
    }
}
