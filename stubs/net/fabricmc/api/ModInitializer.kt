// Stand-in for ModInitializer of Fabric Loader
package net.fabricmc.api

fun interface ModInitializer {
    fun onInitialize()
}
