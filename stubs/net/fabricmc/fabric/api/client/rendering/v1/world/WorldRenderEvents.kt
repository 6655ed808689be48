// Stand-in for WorldRenderEvents of Fabric API
package net.fabricmc.fabric.api.client.rendering.v1.world

import net.fabricmc.fabric.api.event.Event

object WorldRenderEvents {
    val AFTER_ENTITIES = Event<AfterEntities> { listeners -> AfterEntities { context -> listeners.forEach { it.afterEntities(context) } } }

    fun interface AfterEntities {
        fun afterEntities(context: WorldRenderContext)
    }
}
