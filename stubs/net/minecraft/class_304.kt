// Stand-in for KeyBinding of Minecraft
package net.minecraft

class class_304(val translationKey: String, val type: class_3675.class_307, val code: Int, val category: class_11900) {
    private var presses = 0

    // host: the game saw this key pressed
    fun press() {
        presses++
    }

    fun method_1436(): Boolean {
        if (presses == 0) return false
        presses--
        return true
    }

    fun method_1417(input: class_11908) = input.key == code

    class class_11900 private constructor() {
        companion object {
            val field_62556 = class_11900()
        }
    }
}
