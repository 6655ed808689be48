// Stand-in for ConfigScreenFactory of Mod Menu
package com.terraformersmc.modmenu.api

import net.minecraft.class_437

fun interface ConfigScreenFactory<S : class_437> {
    fun create(parent: class_437?): S
}
