/*
 * Config screen with two digit-only text fields for chargeTicks and cooldownTicks plus Save and
 * Cancel buttons. Save parses both fields, clamps them, writes through ModConfig and returns to
 * the parent screen. Cancel and method_25419 return without writing.
 */
package com.yourname.intervalbow.client;

import com.yourname.intervalbow.config.ModConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class IntervalBowConfigScreen extends class_437 {

    private final class_437 parent;

    private class_342 chargeTicksField;
    private class_342 cooldownTicksField;

    public IntervalBowConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Interval Bow Config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // Fields sit at y 60 and 100, each 120 wide and centred (centerX - 60).
        int y = 60;

        this.chargeTicksField = new class_342(
                this.field_22793,
                centerX - 60,
                y,
                120,
                20,
                class_2561.method_43470("chargeTicks")
        );
        this.chargeTicksField.method_1852(Integer.toString(ModConfig.chargeTicks));
        // Every text change is filtered through sanitizeIntField.
        this.chargeTicksField.method_1863(s -> sanitizeIntField(chargeTicksField));
        this.method_37063(this.chargeTicksField);

        y += 40;
        this.cooldownTicksField = new class_342(
                this.field_22793,
                centerX - 60,
                y,
                120,
                20,
                class_2561.method_43470("cooldownTicks")
        );
        this.cooldownTicksField.method_1852(Integer.toString(ModConfig.cooldownTicks));
        this.cooldownTicksField.method_1863(s -> sanitizeIntField(cooldownTicksField));
        this.method_37063(this.cooldownTicksField);

        // Buttons are 50 px above the bottom and 100 wide, with a 10 px gap at the centre: Save
        // spans centerX-105 to centerX-5, and Cancel spans centerX+5 to centerX+105.
        int btnY = this.field_22790 - 50;

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Save"), btn -> {
                    applyAndSave();
                    this.field_22787.method_1507(this.parent);
                }).method_46434(centerX - 105, btnY, 100, 20).method_46431()
        );

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> {
                    this.field_22787.method_1507(this.parent);
                }).method_46434(centerX + 5, btnY, 100, 20).method_46431()
        );
    }

    /**
     * Strips non-digits, then caps the text at 9 digits so it always fits parseInt. For example,
     * "12a3" becomes "123", and "1234567890" becomes "123456789".
     */
    private void sanitizeIntField(class_342 field) {
        String text = field.method_1882();
        if (text == null) return;
        String cleaned = text.replaceAll("[^0-9]", "");
        if (!cleaned.equals(text)) field.method_1852(cleaned);
        if (cleaned.length() > 9) field.method_1852(cleaned.substring(0, 9));
    }

    /**
     * An empty or unparseable field keeps the current value, and negative results are clamped to 0
     * before saving.
     */
    private void applyAndSave() {
        ModConfig.chargeTicks = parseOrDefault(chargeTicksField.method_1882(), ModConfig.chargeTicks);
        ModConfig.cooldownTicks = parseOrDefault(cooldownTicksField.method_1882(), ModConfig.cooldownTicks);

        if (ModConfig.chargeTicks < 0) ModConfig.chargeTicks = 0;
        if (ModConfig.cooldownTicks < 0) ModConfig.cooldownTicks = 0;

        ModConfig.save();
    }

    /**
     * Empty and null return def, as do parse failures.
     */
    private int parseOrDefault(String s, int def) {
        try {
            if (s == null || s.isEmpty()) return def;
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        context.method_27534(this.field_22793, class_2561.method_43470("Interval Bow"), centerX, 20, 0xFFFFFF);

        // Each label is drawn 12 px above its field, at y 48 and 88.
        context.method_25303(this.field_22793, "chargeTicks (20 = 1s full charge)", centerX - 140, 48, 0xFFFFFF);
        context.method_25303(this.field_22793, "cooldownTicks (cooldown bar)", centerX - 140, 88, 0xFFFFFF);

        context.method_25303(this.field_22793, "Config file: " + ModConfig.getConfigPath().toString(), 10, this.field_22790 - 15, 0xAAAAAA);
        context.method_25303(this.field_22793, "Keybind: O (Controls > Interval Bow)", 10, this.field_22790 - 30, 0xAAAAAA);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Returns to the parent without calling applyAndSave, so edits are discarded.
     */
    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
