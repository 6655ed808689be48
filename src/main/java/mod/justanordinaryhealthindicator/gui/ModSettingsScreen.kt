/*
 * Builds a settings screen whose buttons each edit one field of `ModConfig.current` in place and
 * then relabel themselves from the new value. Numeric settings step through fixed option lists.
 * The toggle and enum settings flip or advance the value. Each setting button is registered in
 * `hoverDescriptions`, which the render pass searches to show a hint line at the bottom. Leaving
 * through Save & Close, Escape or the settings key always calls `ModConfig.save()` before
 * returning to `parentScreen`, while Reset Defaults replaces this screen with a fresh one so every
 * label is rebuilt.
 */
package mod.justanordinaryhealthindicator.gui

import mod.justanordinaryhealthindicator.JUSTANORDINARYHEALTHINDICATOR
import mod.justanordinaryhealthindicator.config.HeartDirection
import mod.justanordinaryhealthindicator.config.ModConfig
import mod.justanordinaryhealthindicator.config.TargetFilter
import net.minecraft.class_11908
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_4185
import net.minecraft.class_437
import kotlin.math.abs

class ModSettingsScreen(private val parentScreen: class_437? = null) : class_437(
    class_2561.method_43470("Health Indicator Settings")
) {
    // Fixed values each button cycles through.
    private val heightOptions    = listOf(0.5f, 0.75f, 0.95f, 1.1f, 1.3f, 1.5f, 2.0f)
    private val scaleOptions     = listOf(
        0.02f, 0.03f, 0.04f, 0.05f, 0.07f, 0.09f, 0.12f
    )
    private val distanceOptions  = listOf(16.0, 32.0, 48.0, 64.0, 96.0, 128.0)
    private val rowOptions       = listOf(5, 8, 10, 12, 15, 20)
    private val absScaleOptions  = listOf(
        0.02f, 0.03f, 0.04f, 0.05f, 0.07f, 0.09f, 0.12f
    )
    private val absGapOptions    = listOf(0.1f, 0.2f, 0.35f, 0.5f, 0.75f, 1.0f)

    // Per-button hover descriptions, rendered at the bottom while a button is hovered.
    private val hoverDescriptions = linkedMapOf<class_4185, String>()

    override fun method_25426() {
        // Clearing first keeps the map to the buttons created by this call, since the layout is
        // rebuilt from scratch here.
        hoverDescriptions.clear()
        val buttonWidth = 150
        val buttonHeight = 20
        // The two 150-wide columns sit 10 apart around the centre, so width 400 gives leftX 45 and
        // rightX 205.
        val leftX = field_22789 / 2 - 155
        val rightX = field_22789 / 2 + 5
        var startY = 40

        settingButton(getEnabledText(), "Master switch for the whole health indicator.", leftX, startY, buttonWidth, buttonHeight) {
            ModConfig.current.enabled = !ModConfig.current.enabled
            it.method_25355(getEnabledText())
        }
        settingButton(getHeightText(), "Height of the bar above the head. Raise it to clear the nametag.", rightX, startY, buttonWidth, buttonHeight) { btn ->
            val curr = ModConfig.current.heightOffset
            // A value outside every tolerance makes i = -1, and (i + 1) % size is then 0, so for
            // example 1.0 jumps to 0.5 rather than failing.
            val i = heightOptions.indexOfFirst { abs(it - curr) < 0.05f }
            ModConfig.current.heightOffset = heightOptions[(i + 1) % heightOptions.size]
            btn.method_25355(getHeightText())
        }

        // The step of 24 is the 20-pixel button height plus a 4-pixel gap.
        startY += 24
        settingButton(getDirectionText(), "Which way the hearts fill: left-to-right or right-to-left.", leftX, startY, buttonWidth, buttonHeight) {
            // Any direction other than LEFT_TO_RIGHT becomes LEFT_TO_RIGHT.
            ModConfig.current.direction = if (ModConfig.current.direction == HeartDirection.LEFT_TO_RIGHT)
                HeartDirection.RIGHT_TO_LEFT else HeartDirection.LEFT_TO_RIGHT
            it.method_25355(getDirectionText())
        }
        settingButton(getScaleText(), "Size of each heart in the world. Bigger = larger hearts.", rightX, startY, buttonWidth, buttonHeight) { btn ->
            val curr = ModConfig.current.scale
            val i = scaleOptions.indexOfFirst { abs(it - curr) < 0.002f }
            ModConfig.current.scale = scaleOptions[(i + 1) % scaleOptions.size]
            btn.method_25355(getScaleText())
        }

        startY += 24
        settingButton(getTargetFilterText(), "Who gets a bar: All, Players only, or Mobs only.", leftX, startY, buttonWidth, buttonHeight) {
            val filters = TargetFilter.entries
            // Steps through the enum's declaration order and wraps from the last entry back to the
            // first.
            ModConfig.current.targetFilter = filters[(ModConfig.current.targetFilter.ordinal + 1) % filters.size]
            it.method_25355(getTargetFilterText())
        }
        settingButton(getDistanceText(), "Render distance in chunks. Lower = better performance.", rightX, startY, buttonWidth, buttonHeight) { btn ->
            val curr = ModConfig.current.maxDistance
            val i = distanceOptions.indexOfFirst { abs(it - curr) < 1.0 }
            ModConfig.current.maxDistance = distanceOptions[(i + 1) % distanceOptions.size]
            btn.method_25355(getDistanceText())
        }

        startY += 24
        settingButton(getContainersText(),
            "Draws grey EMPTY heart outlines showing how much MAX health the entity has (like the vanilla bar). Off = only filled hearts.",
            leftX, startY, buttonWidth, buttonHeight) {
            ModConfig.current.showContainers = !ModConfig.current.showContainers
            it.method_25355(getContainersText())
        }
        settingButton(getRowsText(), "Max hearts in a row before wrapping onto a new row above.", rightX, startY, buttonWidth, buttonHeight) { btn ->
            val curr = ModConfig.current.heartsPerRow
            // Exact match for the integer value; an unlisted count such as 7 resets to the first
            // option, 5.
            val index = rowOptions.indexOf(curr)
            val nextIdx = (if (index >= 0) index + 1 else 0) % rowOptions.size
            ModConfig.current.heartsPerRow = rowOptions[nextIdx]
            btn.method_25355(getRowsText())
        }

        startY += 24
        settingButton(getAbsScaleText(), "Size of the yellow absorption hearts above the health bar. Bigger = easier to see.", leftX, startY, buttonWidth, buttonHeight) { btn ->
            val curr = ModConfig.current.absorptionScale
            val i = absScaleOptions.indexOfFirst { abs(it - curr) < 0.005f }
            ModConfig.current.absorptionScale = absScaleOptions[(i + 1) % absScaleOptions.size]
            btn.method_25355(getAbsScaleText())
        }
        settingButton(getAbsGapText(), "Gap in BLOCKS between the health bar and the absorption bar above it. Bigger = more separation.", rightX, startY, buttonWidth, buttonHeight) { btn ->
            val curr = ModConfig.current.absorptionGap
            val i = absGapOptions.indexOfFirst { abs(it - curr) < 0.05f }
            ModConfig.current.absorptionGap = absGapOptions[(i + 1) % absGapOptions.size]
            btn.method_25355(getAbsGapText())
        }

        // The larger step of 30 separates the action buttons from the settings grid.
        startY += 30
        method_37063(
            class_4185.method_46430(class_2561.method_43470("Reset Defaults")) {
                // A new screen is opened instead of relabelling buttons, so that every label
                // re-reads the reset config. The parent is passed on so closing still returns to
                // it.
                ModConfig.resetToDefaults()
                field_22787?.method_1507(ModSettingsScreen(parentScreen))
            }.method_46434(leftX, startY, buttonWidth, buttonHeight).method_46431()
        )
        method_37063(
            class_4185.method_46430(class_2561.method_43470("Save & Close")) {
                // Saves before switching, and `parentScreen` may be null.
                ModConfig.save()
                field_22787?.method_1507(parentScreen)
            }.method_46434(rightX, startY, buttonWidth, buttonHeight).method_46431()
        )
    }

    // Adds a settings button plus its hover description (shown at the screen bottom on hover).
    private fun settingButton(
        message: class_2561, description: String,
        x: Int, y: Int, w: Int, h: Int,
        action: (class_4185) -> Unit
    ) {
        // The pressed button is passed to `action` so the lambda can relabel that same button
        // after it changes the config.
        val button = class_4185.method_46430(message) { action(it) }.method_46434(x, y, w, h).method_46431()
        hoverDescriptions[button] = description
        method_37063(button)
    }

    // Text getters
    private fun getEnabledText(): class_2561 =
        class_2561.method_43470("Indicator: ${if (ModConfig.current.enabled) "ENABLED" else "DISABLED"}")

    private fun getHeightText(): class_2561 =
        class_2561.method_43470("Height: ${"%.2f".format(ModConfig.current.heightOffset)}")

    private fun getDirectionText(): class_2561 =
        class_2561.method_43470("Direction: ${ModConfig.current.direction.displayName}")

    private fun getTargetFilterText(): class_2561 =
        class_2561.method_43470("Filter: ${ModConfig.current.targetFilter.displayName}")

    private fun getScaleText(): class_2561 =
        class_2561.method_43470("Heart Size: ${"%.3f".format(ModConfig.current.scale)}")

    private fun getAbsScaleText(): class_2561 =
        class_2561.method_43470("Absorb Size: ${"%.3f".format(ModConfig.current.absorptionScale)}")

    private fun getAbsGapText(): class_2561 =
        class_2561.method_43470("Absorb Gap: ${"%.2f".format(ModConfig.current.absorptionGap)}")

    /**
     * Truncating division by 16, so 48.0 shows "3 Chunks (48m)" and 40.0 would show "2 Chunks
     * (40m)".
     */
    private fun getDistanceText(): class_2561 {
        val chunks = (ModConfig.current.maxDistance / 16.0).toInt()
        return class_2561.method_43470("Max Dist: $chunks Chunks (${ModConfig.current.maxDistance.toInt()}m)")
    }

    private fun getContainersText(): class_2561 =
        class_2561.method_43470("Empty Slots: ${if (ModConfig.current.showContainers) "SHOW" else "HIDE"}")

    private fun getRowsText(): class_2561 =
        class_2561.method_43470("Hearts/Row: ${ModConfig.current.heartsPerRow}")

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // Widgets are drawn first, and the title and hint text are drawn over them.
        super.method_25394(context, mouseX, mouseY, delta)
        context.method_27534(field_22793, this.field_22785, field_22789 / 2, 14, 0xFFFFFF)
        // Takes the first hovered button in insertion order. When none is hovered, the fallback
        // hint is shown.
        val hovered = hoverDescriptions.entries.firstOrNull { it.key.method_49606() }?.value
        val hint = hovered ?: "Hover any setting to see what it does. Press '_' again to close."
        context.method_27534(field_22793, class_2561.method_43470(hint), field_22789 / 2, field_22790 - 20, 0xAAAAAA)
    }

    // The settings key closes the screen again; any other key goes to the default, where Escape closes.
    override fun method_25404(input: class_11908): Boolean {
        // The settings key is checked before the default handling, and returning true marks the
        // key as handled.
        if (!JUSTANORDINARYHEALTHINDICATOR.settingsKeyBinding.method_1417(input)) return super.method_25404(input)
        method_25419()
        return true
    }

    override fun method_25419() {
        // Closing by any route saves, so Escape keeps edits the same way Save & Close does.
        ModConfig.save()
        field_22787?.method_1507(parentScreen)
    }
}
