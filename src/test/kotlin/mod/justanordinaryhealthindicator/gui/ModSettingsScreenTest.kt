/*
 * Drives ModSettingsScreen through the stub client. The screen is opened either by '-' and a tick
 * or by the Mod Menu entrypoint's factory over a parent screen. Its children are expected in a
 * fixed order: ten setting buttons, then Reset Defaults and Save & Close. Tests reach them by
 * index or by label prefix. Presses change ModConfig.current at once, and the file is checked
 * after Save & Close, Reset Defaults or Escape. drawn renders the screen into a DrawContext stub
 * that records each text.
 */
package mod.justanordinaryhealthindicator.gui

import com.terraformersmc.modmenu.api.ModMenuApi
import example.entrypoints
import example.tick
import mod.justanordinaryhealthindicator.config.ConfigData
import mod.justanordinaryhealthindicator.config.HeartDirection
import mod.justanordinaryhealthindicator.config.ModConfig
import mod.justanordinaryhealthindicator.config.TargetFilter
import mod.justanordinaryhealthindicator.fileData
import mod.justanordinaryhealthindicator.freshGame
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class ModSettingsScreenTest {
    /**
     * JUnit makes a new instance for each test method, so freshGame resets the config and screens
     * before every test.
     */
    private val client = freshGame()
    private val modMenu = class_437(class_2561.method_43470("Mods"))
    private val hint = "Hover any setting to see what it does. Press '_' again to close."

    private fun openWithKey(): class_437 {
        client.pressKey(GLFW.GLFW_KEY_MINUS)
        tick()
        return client.field_1755!!
    }

    // As Mod Menu opens it, from its own screen
    private fun openFromModMenu(): class_437 {
        client.method_1507(modMenu)
        // modMenu is opened first and then passed as the parent, which is where Save & Close and
        // Escape are expected to return.
        client.method_1507((entrypoints("modmenu").single() as ModMenuApi).getModConfigScreenFactory().create(modMenu))
        return client.field_1755!!
    }

    /**
     * Throws unless exactly one button's label starts with label.
     */
    private fun button(screen: class_437, label: String) = screen.children.single { it.message.string.startsWith(label) }

    // The texts the screen draws with the mouse at mouseX, mouseY
    private fun drawn(screen: class_437, mouseX: Int, mouseY: Int) = class_332().also { screen.method_25394(it, mouseX, mouseY, 0f) }.texts

    private fun bottomLine(screen: class_437, mouseX: Int, mouseY: Int) = drawn(screen, mouseX, mouseY).last()

    @Test
    fun `the settings key opens the screen, and each setting button changes its value and its own label at once`() {
        val screen = openWithKey()
        // The stub buttons draw no text, so with nothing hovered only the title and the hint are
        // recorded.
        assertEquals(listOf("Health Indicator Settings", hint), drawn(screen, 0, 0))
        assertEquals(listOf("Reset Defaults", "Save & Close"), screen.children.drop(10).map { it.message.string })
        screen.children.take(10).forEach { it.press() }
        // One press moves every setting a step away from its default. For example, maxDistance
        // goes to 64, which is labelled as 64 / 16 = 4 chunks.
        assertEquals(ConfigData(false, 0.5f, 0.04f, 64.0, HeartDirection.RIGHT_TO_LEFT, TargetFilter.PLAYERS_ONLY, false, 12, 0.04f, 0.5f), ModConfig.current)
        assertEquals(
            listOf("Indicator: DISABLED", "Height: 0.50", "Direction: Right to Left", "Heart Size: 0.040", "Filter: Players Only",
                "Max Dist: 4 Chunks (64m)", "Empty Slots: HIDE", "Hearts/Row: 12", "Absorb Size: 0.040", "Absorb Gap: 0.50"),
            screen.children.take(10).map { it.message.string })
    }

    @Test
    fun `Mod Menu opens the screen over its own, and Save & Close writes the file and goes back to it`() {
        val screen = openFromModMenu()
        assertInstanceOf(ModSettingsScreen::class.java, screen)
        button(screen, "Hearts/Row").press()
        button(screen, "Save & Close").press()
        assertSame(modMenu, client.field_1755)
        assertEquals(12, fileData().heartsPerRow)
    }

    @Test
    fun `a cycling button goes to its first option after its last, and from a value not among them`() {
        val screen = openWithKey()
        // Buttons 0 and 6 are on/off toggles, and the other eight cycle through fixed options.
        val cycling = listOf(1, 2, 3, 4, 5, 7, 8, 9).map { screen.children[it] }
        val first = ConfigData(heightOffset = 0.5f, direction = HeartDirection.LEFT_TO_RIGHT, scale = 0.02f, targetFilter = TargetFilter.ALL,
            maxDistance = 16.0, heartsPerRow = 5, absorptionScale = 0.02f, absorptionGap = 0.1f)
        // Each value is the last of its options, so one press wraps it to the first.
        ModConfig.current = ConfigData(heightOffset = 2.0f, direction = HeartDirection.RIGHT_TO_LEFT, scale = 0.12f, targetFilter = TargetFilter.MOBS_ONLY,
            maxDistance = 128.0, heartsPerRow = 20, absorptionScale = 0.12f, absorptionGap = 1.0f)
        cycling.forEach { it.press() }
        assertEquals(first, ModConfig.current)
        // 1.4, 0.025, 40, 7, 0.3 and 3.0 are not among any button's options. Direction and filter
        // stay at defaults that already equal first, so their buttons are not pressed.
        ModConfig.current = ConfigData(heightOffset = 1.4f, scale = 0.025f, maxDistance = 40.0, heartsPerRow = 7, absorptionScale = 0.3f, absorptionGap = 3.0f)
        listOf(0, 2, 4, 5, 6, 7).forEach { cycling[it].press() }
        assertEquals(first, ModConfig.current)
    }

    @Test
    fun `the bottom line shows the description of the setting under the mouse, and otherwise the hint`() {
        val screen = openWithKey()
        // The point x + 1, y + 1 is inside each button, so rendering there marks that button
        // hovered.
        val descriptions = screen.children.map { bottomLine(screen, it.x + 1, it.y + 1) }
        assertEquals("Master switch for the whole health indicator.", descriptions[0])
        assertEquals("Max hearts in a row before wrapping onto a new row above.", descriptions[7])
        assertEquals(10, descriptions.take(10).distinct().size)
        assertEquals(listOf(hint, hint), descriptions.drop(10))
        assertEquals(hint, bottomLine(screen, 0, 0))
    }

    @Test
    fun `Reset Defaults writes the defaults and opens a fresh screen over the same parent`() {
        val screen = openFromModMenu()
        button(screen, "Indicator").press()
        button(screen, "Reset Defaults").press()
        assertEquals(ConfigData(), ModConfig.current)
        assertEquals(ConfigData(), fileData())
        val fresh = client.field_1755!!
        // Reset replaces the screen with a new one, and that screen's Save & Close still returns
        // to modMenu.
        assertNotSame(screen, fresh)
        assertEquals("Indicator: ENABLED", button(fresh, "Indicator").message.string)
        button(fresh, "Save & Close").press()
        assertSame(modMenu, client.field_1755)
    }

    @Test
    fun `Escape saves and closes as Save & Close does, back to no screen when opened by the key`() {
        var screen = openWithKey()
        button(screen, "Indicator").press()
        // pressKey hands Escape to the open screen, which saves and, since it was opened by the
        // key, leaves no screen.
        client.pressKey(GLFW.GLFW_KEY_ESCAPE)
        assertNull(client.field_1755)
        assertFalse(fileData().enabled)
        screen = openWithKey()
        button(screen, "Save & Close").press()
        assertNull(client.field_1755)
        screen = openFromModMenu()
        client.pressKey(GLFW.GLFW_KEY_ESCAPE)
        assertSame(modMenu, client.field_1755)
    }
}
