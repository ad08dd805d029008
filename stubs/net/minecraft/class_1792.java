// Stand-in for Minecraft's Item (yarn name): an item with one use action. Using it starts the use;
// releasing a plain item does nothing.
package net.minecraft;

public class class_1792 {

    /** Ticks a use may last, as for a bow or a crossbow. */
    public static final int MAX_USE_TICKS = 72000;

    private final class_1839 useAction;

    public class_1792(class_1839 useAction) {
        this.useAction = useAction;
    }

    public class_1839 getUseAction() {
        return useAction;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (useAction != class_1839.field_8952) user.setCurrentHand(hand);
        return class_1271.method_22430(user.method_5998(hand));
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }
}
