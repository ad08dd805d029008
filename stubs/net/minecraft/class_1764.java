// Stand-in for Minecraft's CrossbowItem (yarn name): loads when released after its pull time, fires
// on use when loaded. The load is kept on the item, not on the stack.
package net.minecraft;

public class class_1764 extends class_1792 {

    private boolean loaded;
    public int shots;

    public class_1764() {
        super(class_1839.field_8947);
    }

    /** 25 ticks, a crossbow's pull time without enchantments. */
    public static int method_7775(class_1799 stack, class_1309 user) {
        return 25;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (MAX_USE_TICKS - remainingUseTicks >= method_7775(stack, user)) loaded = true;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!loaded) return super.method_7836(world, user, hand);
        loaded = false;
        shots++;
        return class_1271.method_22430(user.method_5998(hand));
    }
}
