// Stand-in for ClientWorld of Minecraft
package net.minecraft

class class_638(hardcore: Boolean = false) {
    // host: the entities loaded
    val entities = mutableListOf<class_1297>()
    private val levelProperties = class_5271(hardcore)

    fun method_18112(): Iterable<class_1297> = entities

    fun method_28104() = levelProperties

    class class_5271(private val hardcore: Boolean) {
        fun method_152() = hardcore
    }
}
