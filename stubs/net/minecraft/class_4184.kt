// Stand-in for Camera of Minecraft
package net.minecraft

import org.joml.Quaternionf

class class_4184 {
    // host: where the camera is and how it is turned
    var pos = class_243(0.0, 0.0, 0.0)
    val rotation = Quaternionf()

    fun method_19326() = pos

    fun method_23767() = rotation
}
