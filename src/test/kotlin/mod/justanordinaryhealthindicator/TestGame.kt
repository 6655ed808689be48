package mod.justanordinaryhealthindicator

import com.google.gson.Gson
import example.start
import mod.justanordinaryhealthindicator.config.ConfigData
import mod.justanordinaryhealthindicator.config.ModConfig
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_310
import kotlin.io.path.deleteIfExists
import kotlin.io.path.readText

val configFile = FabricLoader.getInstance().configDir.resolve("just_an_ordinary_health_indicator.json")

fun fileData(): ConfigData = Gson().fromJson(configFile.readText(), ConfigData::class.java)

// The config file as the start left it, with none there before
lateinit var fileAfterStart: String

// The game with the mod started once, as Fabric Loader starts it
val client: class_310 by lazy {
    // The file is deleted so that start writes the defaults itself.
    configFile.deleteIfExists()
    start()
    fileAfterStart = configFile.readText()
    // Lazy init means the mod starts only once per JVM, because the game is a singleton and its
    // registrations would pile up.
    class_310.method_1551()
}

// The started game with no world or screen, and the default settings
fun freshGame(): class_310 {
    ModConfig.current = ConfigData()
    // Only the in-memory config is reset; the file stays as the last test left it.
    return client.apply { field_1755 = null; field_1687 = null; field_1724 = null }
}
