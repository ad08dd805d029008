// Stand-in for Minecraft's ButtonWidget (yarn name): a button that runs its action when pressed.
package net.minecraft;

public class class_4185 implements class_364 {

    private final class_4241 onPress;

    private class_4185(class_4241 onPress) {
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(onPress);
    }

    public void onPress() {
        onPress.method_25345(this);
    }

    public interface class_4241 {
        void method_25345(class_4185 button);
    }

    public static class class_7840 {

        private final class_4241 onPress;

        private class_7840(class_4241 onPress) {
            this.onPress = onPress;
        }

        /**
         * Ignores position and size, unlike Minecraft's builder, which sets them on the button.
         */
        public class_7840 method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(onPress);
        }
    }
}
