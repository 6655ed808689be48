/*
 * Checks ModConfig.load and resetToDefaults against the config file that the other tests share.
 * loadFrom writes text as that file, loads it and returns ModConfig.current. fileData reads back
 * what was written.
 */
package mod.justanordinaryhealthindicator.config

import com.google.gson.Gson
import mod.justanordinaryhealthindicator.configFile
import mod.justanordinaryhealthindicator.fileData
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import kotlin.io.path.createDirectories
import kotlin.io.path.deleteIfExists
import kotlin.io.path.writeText

class ModConfigTest {
    private fun loadFrom(text: String): ConfigData {
        // The config folder may not exist yet if no test has started the mod.
        configFile.parent.createDirectories()
        configFile.writeText(text)
        ModConfig.load()
        return ModConfig.current
    }

    @Test
    fun `load with no file writes the defaults`() {
        ModConfig.current = ConfigData()
        configFile.deleteIfExists()
        ModConfig.load()
        assertEquals(ConfigData(), fileData())
    }

    @Test
    fun `out-of-range absorption values load back at their defaults, the rest as written`() {
        val written = ConfigData(false, 2.0f, 0.05f, 16.0, HeartDirection.RIGHT_TO_LEFT, TargetFilter.MOBS_ONLY, false, 5, 0.9f, 0.01f)
        // Scale 0.9 and gap 0.01 are out of range, so only those two fall back, to 0.03 and 0.35.
        assertEquals(written.copy(absorptionScale = 0.03f, absorptionGap = 0.35f), loadFrom(Gson().toJson(written)))
        // Fields missing from the file take their defaults too.
        assertEquals(ConfigData(), loadFrom("""{"absorptionScale": 0.001, "absorptionGap": 5.5}"""))
        assertEquals(ConfigData(absorptionScale = 0.5f, absorptionGap = 5.0f), loadFrom("""{"absorptionScale": 0.5, "absorptionGap": 5.0}"""))
    }

    @Test
    fun `a file that isn't JSON gives the defaults, written anew`() {
        // The config is set to a non-default value beforehand, so any defaults seen afterwards can
        // only come from the failed load.
        ModConfig.current = ConfigData(enabled = false)
        assertEquals(ConfigData(), loadFrom("not json {"))
        assertEquals(ConfigData(), fileData())
    }

    @Test
    fun `resetToDefaults writes the defaults`() {
        ModConfig.current = ConfigData(heartsPerRow = 5)
        ModConfig.resetToDefaults()
        assertEquals(ConfigData(), ModConfig.current)
        assertEquals(ConfigData(), fileData())
    }
}
