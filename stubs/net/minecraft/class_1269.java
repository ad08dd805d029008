// Stand-in for Minecraft's ActionResult (yarn name): the two answers the mod gives.
package net.minecraft;

public enum class_1269 {
    field_5811,
    field_5814
}
