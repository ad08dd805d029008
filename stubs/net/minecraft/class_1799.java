// Stand-in for Minecraft's ItemStack (yarn name): one item, with no count or components.
package net.minecraft;

public final class class_1799 {

    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Gives null for an empty stack, unlike Minecraft, which gives the air item.
     */
    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1839 method_7976() {
        return item == null ? class_1839.field_8952 : item.getUseAction();
    }

    public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) {
        item.method_7840(this, world, user, remainingUseTicks);
    }
}
