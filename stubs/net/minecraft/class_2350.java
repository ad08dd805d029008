// Stand-in for Minecraft's Direction (yarn name): empty.
package net.minecraft;

public enum class_2350 {
}
