// Stand-in for ModMenuApi of Mod Menu
package com.terraformersmc.modmenu.api

interface ModMenuApi {
    fun getModConfigScreenFactory(): ConfigScreenFactory<*>
}
