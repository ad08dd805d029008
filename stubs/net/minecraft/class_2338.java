// Stand-in for Minecraft's BlockPos (yarn name): empty.
package net.minecraft;

public class class_2338 {
}
