// Stand-in for Screen of Minecraft
package net.minecraft

import org.lwjgl.glfw.GLFW

open class class_437(val field_22785: class_2561) {
    var field_22787: class_310? = null
    var field_22789 = 0
    var field_22790 = 0
    var field_22793 = class_327()

    // host
    val children = mutableListOf<class_4185>()

    // host: what setScreen does to the new screen
    fun init(client: class_310, width: Int, height: Int) {
        field_22787 = client
        field_22789 = width
        field_22790 = height
        children.clear()
        method_25426()
    }

    open fun method_25426() {}

    fun method_37063(child: class_4185): class_4185 {
        children += child
        return child
    }

    open fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        children.forEach { it.render(mouseX, mouseY) }
    }

    /**
     * Handles Escape only, skipping Minecraft's shouldCloseOnEsc check and its Tab and arrow focus
     * navigation.
     */
    open fun method_25404(input: class_11908): Boolean {
        if (input.key != GLFW.GLFW_KEY_ESCAPE) return false
        method_25419()
        return true
    }

    open fun method_25419() {
        field_22787?.method_1507(null)
    }
}
