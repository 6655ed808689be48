// Stand-in for ButtonWidget of Minecraft
package net.minecraft

/**
 * Has no active or visible flag, so a press always runs, unlike Minecraft's inactive or hidden
 * buttons.
 */
class class_4185(message: class_2561, private val onPress: class_4241, val x: Int, val y: Int, val width: Int, val height: Int) {
    // host
    var message = message
        private set
    private var hovered = false

    fun method_25355(message: class_2561) {
        this.message = message
    }

    fun method_49606() = hovered

    // host: drawn with the mouse at mouseX, mouseY
    fun render(mouseX: Int, mouseY: Int) {
        hovered = mouseX in x until x + width && mouseY in y until y + height
    }

    // host: a click on it
    fun press() = onPress.onPress(this)

    fun interface class_4241 {
        fun onPress(button: class_4185)
    }

    class class_7840(private val message: class_2561, private val onPress: class_4241) {
        private var dimensions = intArrayOf(0, 0, 150, 20)

        fun method_46434(x: Int, y: Int, width: Int, height: Int): class_7840 {
            dimensions = intArrayOf(x, y, width, height)
            return this
        }

        fun method_46431() = class_4185(message, onPress, dimensions[0], dimensions[1], dimensions[2], dimensions[3])
    }

    companion object {
        fun method_46430(message: class_2561, onPress: class_4241) = class_7840(message, onPress)
    }
}
