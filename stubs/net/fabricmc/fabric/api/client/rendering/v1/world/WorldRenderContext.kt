// Stand-in for WorldRenderContext of Fabric API
package net.fabricmc.fabric.api.client.rendering.v1.world

import net.minecraft.class_4587
import net.minecraft.class_4597

/**
 * Carries only a matrix stack and consumers, while Fabric API's context also gives access to other
 * parts of the frame.
 */
class WorldRenderContext(private val matrices: class_4587, private val consumers: class_4597) {
    fun matrices() = matrices

    fun consumers() = consumers
}
