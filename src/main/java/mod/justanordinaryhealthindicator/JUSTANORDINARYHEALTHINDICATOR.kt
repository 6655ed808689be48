/*
 * Mod entry point whose client initializer loads the config, hooks HealthRenderer and registers a
 * key binding on the minus key. That key is then polled at the end of every client tick to open
 * ModSettingsScreen. The common initializer does nothing.
 */
package mod.justanordinaryhealthindicator

import mod.justanordinaryhealthindicator.config.ModConfig
import mod.justanordinaryhealthindicator.gui.ModSettingsScreen

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_304
import net.minecraft.class_3675

import org.lwjgl.glfw.GLFW

object JUSTANORDINARYHEALTHINDICATOR : ModInitializer, ClientModInitializer {

    lateinit var settingsKeyBinding: class_304

    override fun onInitialize() {
    }

    override fun onInitializeClient() {
        // Loading first means ModConfig.current is ready before any render reads it.
        ModConfig.load()
        HealthRenderer.init()

        settingsKeyBinding = KeyBindingHelper.registerKeyBinding(
            class_304(
                "key.justanordinaryhealthindicator.settings",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_MINUS,
                class_304.class_11900.field_62556,
            )
        )

        ClientTickEvents.END_CLIENT_TICK.register { client ->
            while (settingsKeyBinding.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(ModSettingsScreen(null))
                }
            }
        }
    }
}
