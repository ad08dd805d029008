// Stand-in for Minecraft's TextRenderer (yarn name): empty.
package net.minecraft;

public class class_327 {
}
