// Stand-in for Minecraft's PlayerEntity (yarn name): a living entity with item cooldowns.
package net.minecraft;

public abstract class class_1657 extends class_1309 {

    private final class_1796 itemCooldownManager = new class_1796();

    protected class_1657(class_1937 world) {
        super(world);
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    @Override
    public void tick() {
        itemCooldownManager.update();
        super.tick();
    }
}
