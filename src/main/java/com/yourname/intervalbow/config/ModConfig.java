/*
 * Holds the mod's settings as static fields and persists chargeTicks and cooldownTicks to
 * intervalbow.json in the Fabric config directory. Only those two keys are written and read; the
 * crossbow fields keep their in-code values. load writes the current values when the file is
 * missing; otherwise it reads each key with a small text scan and clamps negatives to 0. Both load
 * and save swallow every exception, leaving the fields as they were.
 */
package com.yourname.intervalbow.config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ModConfig {

    public static int chargeTicks = 20;
    public static int cooldownTicks = 10;

    public static boolean crossbowAutoPullTime = true;
    public static int crossbowChargeTicks = 25;

    private static final String FILE_NAME = "intervalbow.json";

    private ModConfig() {}

    public static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    public static void load() {
        try {
            Path file = getConfigPath();
            // On first run, the file is created from the current values.
            if (!Files.exists(file)) {
                save();
                return;
            }

            String json = Files.readString(file, StandardCharsets.UTF_8);
            chargeTicks = readInt(json, "chargeTicks", chargeTicks);
            cooldownTicks = readInt(json, "cooldownTicks", cooldownTicks);

            if (chargeTicks < 0) chargeTicks = 0;
            if (cooldownTicks < 0) cooldownTicks = 0;
        } catch (Exception ignored) {
            // garde les defaults si erreur
        }
    }

    public static void save() {
        try {
            Path file = getConfigPath();
            Files.createDirectories(file.getParent());

            String json =
                    "{\n" +
                    "  \"chargeTicks\": " + chargeTicks + ",\n" +
                    "  \"cooldownTicks\": " + cooldownTicks + "\n" +
                    "}\n";

            Files.writeString(file, json, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            // pas de crash si impossible d'écrire
        }
    }

    // --- mini parse JSON ---
    private static int readInt(String json, String key, int def) {
        // A missing key or non-integer text returns def. For example, "chargeTicks": 2.5 yields
        // def.
        String value = match(json, key);
        try {
            return value == null ? def : Integer.parseInt(value);
        } catch (Exception ignored) {
            return def;
        }
    }

    /**
     * Finds the first quoted key, skips the colon and any whitespace, and takes the text up to a
     * comma, line end or '}'. For example, "cooldownTicks": 10 followed by a newline yields "10".
     * A quoted value comes back with its quotes, which parseInt rejects, so readInt falls back.
     */
    private static String match(String json, String key) {
        int i = json.indexOf("\"" + key + "\"");
        if (i < 0) return null;
        int colon = json.indexOf(':', i);
        if (colon < 0) return null;
        int start = colon + 1;
        while (start < json.length() && Character.isWhitespace(json.charAt(start))) start++;
        int end = start;
        while (end < json.length()) {
            char c = json.charAt(end);
            if (c == ',' || c == '\n' || c == '\r' || c == '}') break;
            end++;
        }
        return json.substring(start, end).trim();
    }
}
