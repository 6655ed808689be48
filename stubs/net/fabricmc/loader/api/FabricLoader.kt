// Stand-in for FabricLoader of Fabric Loader
package net.fabricmc.loader.api

import java.nio.file.Path

object FabricLoader {
    // The game directory is the working directory
    val configDir: Path = Path.of("config").toAbsolutePath()

    fun getInstance() = this
}
