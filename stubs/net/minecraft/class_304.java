// Stand-in for Minecraft's KeyBinding (yarn name): a key code that counts its presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {

    /** The host's keys, as KeyBindingHelper registers them. */
    public static final List<class_304> KEYS = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.code = code;
    }

    /** A key press, counted by each registered key on that code. */
    public static void onKeyPressed(int code) {
        for (class_304 key : KEYS) if (key.code == code) key.timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
