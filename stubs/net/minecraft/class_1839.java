// Stand-in for Minecraft's UseAction (yarn name): none, and the two the mod handles.
package net.minecraft;

public enum class_1839 {
    field_8952,
    field_8953,
    field_8947
}
