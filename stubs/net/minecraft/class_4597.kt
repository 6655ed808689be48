// Stand-in for VertexConsumerProvider of Minecraft
package net.minecraft

class class_4597 {
    // host: the vertices drawn, per layer
    val buffers = linkedMapOf<class_1921, class_4588>()

    fun method_73477(layer: class_1921) = buffers.getOrPut(layer) { class_4588() }
}
