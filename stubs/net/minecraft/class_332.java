// Stand-in for Minecraft's DrawContext (yarn name): a renderer is not rebuilt; it prints the text it
// is asked to draw, and knows no glyph widths.
package net.minecraft;

public class class_332 {

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        System.out.println("draw centered " + centerX + "," + y + ": " + text.getString());
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.println("draw " + x + "," + y + ": " + text);
        return x;
    }
}
