// Stand-in for Minecraft's TextFieldWidget (yarn name): its text, and a listener told of each change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 implements class_364 {

    private String text = "";
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
    }

    /**
     * Unlike Minecraft, no length limit (32 by default) or text predicate applies here.
     */
    public void method_1852(String text) {
        this.text = text;
        if (changedListener != null) changedListener.accept(text);
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }
}
