/*
 * Checks what starting the mod sets up: the defaults written to the config file, the '-' key
 * binding, and the render and tick hooks that draw hearts and open the settings. freshGame starts
 * the mod only once for the shared client, so every test sees the file and binding from that one
 * start.
 */
package mod.justanordinaryhealthindicator

import com.google.gson.Gson
import example.hearts
import example.renderFrame
import example.tick
import mod.justanordinaryhealthindicator.config.ConfigData
import mod.justanordinaryhealthindicator.gui.ModSettingsScreen
import net.minecraft.class_11908
import net.minecraft.class_1309
import net.minecraft.class_2561
import net.minecraft.class_437
import net.minecraft.class_638
import net.minecraft.class_746
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class StartTest {
    @Test
    fun `the client initializer writes the config, binds '-' and hooks the world render`() {
        val client = freshGame()
        assertEquals(ConfigData(), Gson().fromJson(fileAfterStart, ConfigData::class.java))
        val binding = client.keyBindings.single()
        assertSame(JUSTANORDINARYHEALTHINDICATOR.settingsKeyBinding, binding)
        assertTrue(binding.method_1417(class_11908(GLFW.GLFW_KEY_MINUS)))
        assertEquals("key.justanordinaryhealthindicator.settings", binding.translationKey)

        val player = class_746(0.0, 0.0, 0.0)
        client.field_1724 = player
        client.field_1687 = class_638().apply { entities += player; entities += class_1309(0.0, 0.0, 5.0) }
        // One entity at the stub's default of 20 of 20 health gives 10 full hearts.
        assertEquals(10, hearts(renderFrame()).size)
    }

    @Test
    fun `'-' opens the settings at the next tick, and closes them saving what changed`() {
        val client = freshGame()
        // With no screen open, the press only counts on the binding, and the screen opens at the
        // next tick.
        client.pressKey(GLFW.GLFW_KEY_MINUS)
        assertNull(client.field_1755)
        tick()
        val screen = assertInstanceOf(ModSettingsScreen::class.java, client.field_1755)
        screen.children[0].press()
        client.pressKey(GLFW.GLFW_KEY_A)
        assertSame(screen, client.field_1755)
        // With the screen open, pressKey hands '-' to the screen rather than to the binding, and
        // the screen closes and saves.
        client.pressKey(GLFW.GLFW_KEY_MINUS)
        assertNull(client.field_1755)
        assertFalse(fileData().enabled)
    }

    @Test
    fun `a press that finds a screen open at the tick opens nothing`() {
        val client = freshGame()
        client.pressKey(GLFW.GLFW_KEY_MINUS)
        val other = class_437(class_2561.method_43470("Other"))
        client.method_1507(other)
        tick()
        assertSame(other, client.field_1755)
        client.method_1507(null)
        // The press was used up at the first tick, so a later tick with no screen open still opens
        // nothing.
        tick()
        assertNull(client.field_1755)
    }
}
