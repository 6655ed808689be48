// Stand-in for OverlayTexture of Minecraft
package net.minecraft

object class_4608 {
    const val field_21444 = 10 shl 16
}
