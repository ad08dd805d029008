// Stand-in for Minecraft's Element (yarn name): a part of a screen.
package net.minecraft;

public interface class_364 {
}
