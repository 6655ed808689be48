// Example host: does the part of Fabric Loader, the game and Mod Menu that starts the mod and shows its jobs once
package example

import com.google.gson.JsonParser
import com.terraformersmc.modmenu.api.ModMenuApi
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_1294
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_243
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_437
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_638
import net.minecraft.class_746
import org.joml.Vector3f
import org.lwjgl.glfw.GLFW
import kotlin.io.path.readText
import kotlin.math.roundToInt

// The entrypoints fabric.mod.json names under key: a kotlin object's INSTANCE, or else a new instance
fun entrypoints(key: String): List<Any> {
    val mod = Thread.currentThread().contextClassLoader.getResourceAsStream("fabric.mod.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
    return mod.getAsJsonObject("entrypoints").getAsJsonArray(key).map {
        // Handles only a plain class name and a Kotlin object's INSTANCE. Fabric Loader's adapters
        // also accept Class::member references and Kotlin classes that are not objects.
        if (it.isJsonObject && it.asJsonObject["adapter"].asString == "kotlin") Class.forName(it.asJsonObject["value"].asString).getField("INSTANCE").get(null)
        else Class.forName(it.asString).getDeclaredConstructor().newInstance()
    }
}

fun start() {
    entrypoints("main").forEach { (it as ModInitializer).onInitialize() }
    entrypoints("client").forEach { (it as ClientModInitializer).onInitializeClient() }
}

fun tick() = ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551())

/**
 * Uses a new identity matrix stack and a new class_4597 on each call, where the game passes its
 * own for the frame.
 */
fun renderFrame() = class_4597().also { WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(WorldRenderContext(class_4587(), it)) }

// Each heart drawn, its texture's name and the centre of its quad: a row at a time from the bottom,
// each row from its start, which the mod's mirrored scale puts at +x while the camera is unturned
fun hearts(consumers: class_4597): List<Pair<String, Vector3f>> =
    consumers.buffers.flatMap { (layer, buffer) ->
        buffer.positions.chunked(4) { quad -> layer.texture.path.substringAfterLast('/').removeSuffix(".png") to quad.fold(Vector3f()) { sum, p -> sum.add(p) }.div(4f) }
    }.sortedWith(compareBy({ (it.second.y * 1000).roundToInt() }, { -it.second.x }))

fun main() {
    start()
    val client = class_310.method_1551()
    val player = class_746(0.0, 64.0, 0.0)
    client.field_1724 = player
    client.field_1687 = class_638().apply {
        entities += player
        entities += class_1309(-3.0, 64.0, 5.0).apply { health = 13f }
        entities += class_1657(3.0, 64.0, 5.0).apply { health = 7f; absorption = 4f; effects += class_1294.field_5899 }
    }
    client.field_1773.method_19418().pos = class_243(0.0, 65.62, 0.0)
    val (mobHearts, playerHearts) = hearts(renderFrame()).partition { it.second.x < 0 }
    println("Mob at 13 of 20: ${mobHearts.map { it.first }}")
    println("Poisoned player at 7 of 20 with 4 absorption: ${playerHearts.map { it.first }}")

    client.pressKey(GLFW.GLFW_KEY_MINUS)
    tick()
    val screen = client.field_1755!!
    println("'-' opened ${screen.javaClass.simpleName} \"${screen.field_22785}\": ${screen.children.map { it.message }}")
    val direction = screen.children[2]
    direction.press()
    println("Pressed it: ${direction.message}")
    client.pressKey(GLFW.GLFW_KEY_MINUS)
    println("'-' again closed it (screen: ${client.field_1755}); the config file:")
    println(FabricLoader.getInstance().configDir.resolve("just_an_ordinary_health_indicator.json").readText())

    val modMenu = class_437(class_2561.method_43470("Mods"))
    client.method_1507(modMenu)
    val settings = (entrypoints("modmenu").single() as ModMenuApi).getModConfigScreenFactory().create(modMenu)
    client.method_1507(settings)
    println("Mod Menu's config button opens \"${settings.field_22785}\"")
}
