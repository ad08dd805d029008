// Stand-in for Minecraft's Screen (yarn name): its size, client and parts; it draws nothing itself.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {

    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.field_1772;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public List<class_364> children() {
        return children;
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /**
     * Draws nothing, where Minecraft's screen draws each widget added through method_37063.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
