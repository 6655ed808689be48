// Stand-in for MathHelper of Minecraft
package net.minecraft

object class_3532 {
    fun method_16436(delta: Double, start: Double, end: Double) = start + delta * (end - start)
}
