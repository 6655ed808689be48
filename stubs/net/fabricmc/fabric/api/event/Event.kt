// Stand-in for Event of Fabric API
package net.fabricmc.fabric.api.event

class Event<T>(private val invokerOf: (List<T>) -> T) {
    private val listeners = mutableListOf<T>()

    fun register(listener: T) {
        listeners += listener
    }

    // A T that calls every listener registered
    fun invoker(): T = invokerOf(listeners)
}
