// Stand-in for DrawContext of Minecraft
package net.minecraft

class class_332 {
    // host: the texts drawn
    val texts = mutableListOf<String>()

    fun method_27534(textRenderer: class_327, text: class_2561, centerX: Int, y: Int, color: Int) {
        texts += text.string
    }
}
