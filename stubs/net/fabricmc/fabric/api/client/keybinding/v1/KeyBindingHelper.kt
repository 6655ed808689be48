// Stand-in for KeyBindingHelper of Fabric API
package net.fabricmc.fabric.api.client.keybinding.v1

import net.minecraft.class_304
import net.minecraft.class_310

object KeyBindingHelper {
    /**
     * Does not check for duplicates, unlike Fabric API, which throws when the same binding or
     * translation key is registered twice.
     */
    fun registerKeyBinding(binding: class_304): class_304 {
        class_310.method_1551().keyBindings += binding
        return binding
    }
}
