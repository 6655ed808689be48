// Stand-in for RenderLayer of Minecraft
package net.minecraft

data class class_1921(val texture: class_2960) {
    companion object {
        fun method_23578(texture: class_2960) = class_1921(texture)
    }
}
