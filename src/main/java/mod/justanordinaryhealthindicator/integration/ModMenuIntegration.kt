/*
 * Gives Mod Menu a config screen factory that opens the mod's settings screen.
 */
package mod.justanordinaryhealthindicator.integration

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi

import mod.justanordinaryhealthindicator.gui.ModSettingsScreen

class ModMenuIntegration : ModMenuApi {
    override fun getModConfigScreenFactory(): ConfigScreenFactory<*> {
        // Builds a new ModSettingsScreen on each request, passing Mod Menu's current screen as
        // parent.
        return ConfigScreenFactory { parent -> ModSettingsScreen(parent) }
    }
}
