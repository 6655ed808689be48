// Stand-in for InputUtil of Minecraft
package net.minecraft

class class_3675 {
    enum class class_307 { field_1668 }
}
