/*
 * Keeps one shared ConfigData backed by a JSON file in the Fabric config directory: load reads and
 * range-checks it, save writes current out, and resetToDefaults replaces it.
 */
package mod.justanordinaryhealthindicator.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import net.fabricmc.loader.api.FabricLoader

object ModConfig {
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    private val configFile: File = FabricLoader.getInstance().configDir.resolve("just_an_ordinary_health_indicator.json").toFile()
    var current: ConfigData = ConfigData()

    fun load() {
        // A missing file is created from current, which holds defaults unless set earlier.
        if (!configFile.exists()) {
            save()
            return
        }
        try {
            FileReader(configFile).use { reader ->
                val loaded = gson.fromJson(reader, ConfigData::class.java)
                // Gson yields null for an empty file, leaving current unchanged.
                if (loaded != null) {
                    // Out-of-range absorption values fall back to their defaults
                    if (loaded.absorptionScale <= 0.001f || loaded.absorptionScale > 0.5f) {
                        loaded.absorptionScale = 0.03f
                    }
                    if (loaded.absorptionGap < 0.05f || loaded.absorptionGap > 5.0f) {
                        loaded.absorptionGap = 0.35f
                    }
                    current = loaded
                }
            }
        } catch (e: Exception) {
            // Malformed or unreadable JSON resets to defaults and overwrites the file.
            e.printStackTrace()
            current = ConfigData()
            save()
        }
    }

    fun save() {
        try {
            // Creates the config directory if absent so the writer can open the file.
            configFile.parentFile?.mkdirs()
            FileWriter(configFile).use { writer ->
                gson.toJson(current, writer)
            }
        } catch (e: Exception) {
            // Write failures are only printed; current stays in memory.
            e.printStackTrace()
        }
    }

    fun resetToDefaults() {
        current = ConfigData()
        save()
    }
}
