// Stand-in for StatusEffects of Minecraft
package net.minecraft

object class_1294 {
    val field_5899 = class_1291()
    val field_5920 = class_1291()
}
