// Stand-in for MinecraftClient of Minecraft
package net.minecraft

class class_310 private constructor() {
    var field_1755: class_437? = null
    var field_1687: class_638? = null
    var field_1724: class_746? = null
    val field_1773 = class_757()
    private val renderTickCounter = class_9779()

    // host: the key bindings registered with the game
    val keyBindings = mutableListOf<class_304>()

    fun method_61966() = renderTickCounter

    fun method_1507(screen: class_437?) {
        field_1755 = screen
        // Fixed 427x240 size, unlike Minecraft's scaled window size.
        screen?.init(this, 427, 240)
    }

    // host: a key press by GLFW key code goes to the open screen, or else counts on the bindings of that key
    fun pressKey(code: Int) {
        val input = class_11908(code)
        field_1755?.method_25404(input) ?: keyBindings.filter { it.method_1417(input) }.forEach { it.press() }
    }

    companion object {
        private val instance = class_310()

        fun method_1551() = instance
    }
}
