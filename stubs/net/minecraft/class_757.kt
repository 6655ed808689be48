// Stand-in for GameRenderer of Minecraft
package net.minecraft

class class_757 {
    private val camera = class_4184()

    fun method_19418() = camera
}
