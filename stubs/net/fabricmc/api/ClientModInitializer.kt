// Stand-in for ClientModInitializer of Fabric Loader
package net.fabricmc.api

fun interface ClientModInitializer {
    fun onInitializeClient()
}
