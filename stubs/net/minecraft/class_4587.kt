// Stand-in for MatrixStack of Minecraft
package net.minecraft

import org.joml.Matrix4f
import org.joml.Quaternionf

class class_4587 {
    private val stack = ArrayDeque(listOf(class_4665(Matrix4f())))

    fun method_22903() {
        stack.addLast(class_4665(Matrix4f(stack.last().method_23761())))
    }

    fun method_22909() {
        stack.removeLast()
    }

    fun method_22904(x: Double, y: Double, z: Double) = method_46416(x.toFloat(), y.toFloat(), z.toFloat())

    fun method_46416(x: Float, y: Float, z: Float) {
        stack.last().method_23761().translate(x, y, z)
    }

    fun method_22907(rotation: Quaternionf) {
        stack.last().method_23761().rotate(rotation)
    }

    fun method_22905(x: Float, y: Float, z: Float) {
        stack.last().method_23761().scale(x, y, z)
    }

    fun method_23760() = stack.last()

    /**
     * Entries hold only a position matrix, while Minecraft's entries also keep a normal matrix
     * updated alongside it.
     */
    class class_4665(private val positionMatrix: Matrix4f) {
        fun method_23761() = positionMatrix
    }
}
