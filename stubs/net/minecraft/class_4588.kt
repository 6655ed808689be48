// Stand-in for VertexConsumer of Minecraft
package net.minecraft

import org.joml.Matrix4f
import org.joml.Vector3f

class class_4588 {
    // host: each vertex's position, transformed by its matrix
    val positions = mutableListOf<Vector3f>()

    fun method_22918(matrix: Matrix4f, x: Float, y: Float, z: Float): class_4588 {
        positions += matrix.transformPosition(Vector3f(x, y, z))
        return this
    }

    /**
     * These attributes are dropped, unlike Minecraft.
     */
    fun method_1336(red: Int, green: Int, blue: Int, alpha: Int) = this

    fun method_22913(u: Float, v: Float) = this

    fun method_22922(overlay: Int) = this

    fun method_60803(light: Int) = this

    fun method_22914(x: Float, y: Float, z: Float) = this
}
