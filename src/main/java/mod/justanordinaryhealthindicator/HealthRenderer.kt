/*
 * Draws heart icons in world space above nearby entities every frame, after entities are rendered.
 * init hooks render into the world render event. render filters entities by the config, places
 * each one relative to the camera, and turns its health and absorption values into ordered lists
 * of textures. It then builds a camera-facing, scaled matrix for those lists. renderHeartGroup
 * lays each list out in centred rows and emits one quad per heart through renderHeartQuad,
 * returning its row count so the absorption group can be offset past the health rows. Each matrix
 * push is popped within the same loop iteration.
 */
package mod.justanordinaryhealthindicator

import mod.justanordinaryhealthindicator.config.HeartDirection
import mod.justanordinaryhealthindicator.config.ModConfig
import mod.justanordinaryhealthindicator.config.TargetFilter

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents
import net.minecraft.class_1294
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_1921
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_3532
import net.minecraft.class_4588
import net.minecraft.class_4597
import net.minecraft.class_4608

import org.joml.Matrix4f

import kotlin.math.ceil

object HealthRenderer {

    private val HEART_CONTAINER = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/container.png")
    private val HEART_FULL = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/full.png")
    private val HEART_HALF = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/half.png")

    /**
     * getHeartTextures picks one of the full/half pairs below per entity, while the absorbing pair
     * is used only for the separate absorption list.
     */
    private val HEART_ABSORB_FULL = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/absorbing_full.png")
    private val HEART_ABSORB_HALF = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/absorbing_half.png")
    private val HEART_POISON_FULL = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/poisoned_full.png")
    private val HEART_POISON_HALF = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/poisoned_half.png")
    private val HEART_WITHER_FULL = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/withered_full.png")
    private val HEART_WITHER_HALF = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/withered_half.png")
    private val HEART_HARDCORE_FULL = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/hardcore_full.png")
    private val HEART_HARDCORE_HALF = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/hardcore_half.png")

    private const val HEART_SIZE = 9f
    /**
     * Spacing is one unit less than HEART_SIZE, so neighbouring hearts overlap and a row of n
     * hearts is (n-1)*8+9 wide, e.g. 65 for eight.
     */
    private const val HEART_SPACING = 8f
    private const val ROW_HEIGHT = 10f

    /**
     * Each call adds another listener, so calling this twice would draw every marker twice per
     * frame.
     */
    fun init() {
        WorldRenderEvents.AFTER_ENTITIES.register { render(it) }
    }

    private fun render(context: WorldRenderContext) {
        val config = ModConfig.current
        if (!config.enabled) return

        // A null at any of these steps skips the whole frame rather than a single entity.
        val client = class_310.method_1551()
        val world = client.field_1687 ?: return
        val localPlayer = client.field_1724 ?: return
        val camera = client.field_1773.method_19418() ?: return
        val cameraPos = camera.method_19326() ?: return
        val matrices = context.matrices() ?: return
        val consumers = context.consumers() ?: return
        val tickProgress = client.method_61966().method_60637(false).toDouble()
        // The distance check below compares squared distances, so the limit is squared once here
        // (32 becomes 1024) and no square root is needed per entity.
        val maxDistSq = config.maxDistance * config.maxDistance

        for (entity in world.method_18112()) {
            if (entity !is class_1309) continue
            if (entity === localPlayer) continue
            if (!entity.method_5805()) continue
            // This skips entities with zero health, and also the local player and those rejected
            // by method_5756 for the local player.
            if (entity.method_6032() <= 0f) continue
            if (entity.method_5756(localPlayer)) continue

            val isPlayer = entity is class_1657
            when (config.targetFilter) {
                TargetFilter.PLAYERS_ONLY -> if (!isPlayer) continue
                TargetFilter.MOBS_ONLY -> if (isPlayer) continue
                TargetFilter.ALL -> {}
            }

            if (localPlayer.method_5858(entity) > maxDistSq) continue

            // Position is blended between the previous and current coordinates by tickProgress and
            // made relative to the camera, because the matrix stack here is in camera-relative
            // space.
            val x = class_3532.method_16436(tickProgress, entity.field_6038, entity.method_23317()) - cameraPos.field_1352
            // Entity height plus heightOffset puts the anchor above the entity's top.
            val y = class_3532.method_16436(tickProgress, entity.field_5971, entity.method_23318()) +
                    entity.method_17682() +
                    config.heightOffset -
                    cameraPos.field_1351
            val z = class_3532.method_16436(tickProgress, entity.field_5989, entity.method_23321()) - cameraPos.field_1350

            val isHardcore = world.method_28104().method_152()
            val (fullHeartTex, halfHeartTex) = getHeartTextures(entity, isHardcore)

            val hp = entity.method_6032().coerceAtLeast(0f)
            val maxHp = entity.method_6063().coerceAtLeast(1f)
            val abs = entity.method_6067().coerceAtLeast(0f)

            // Worked example: hp 7.3 gives 3 full hearts and, since 1.3 is at least 0.5, a half
            // heart, while hp 6.4 gives 3 full and no half. A maxHp of 19 yields ceil(9.5) = 10
            // slots, and the slot count is capped at 20.
            val fullHearts = (hp / 2f).toInt()
            val hasHalfHeart = (hp % 2f) >= 0.5f
            val totalMaxHearts = minOf(20, ceil(maxHp / 2f).toInt())

            val absFullHearts = (abs / 2f).toInt()
            val hasAbsHalfHeart = (abs % 2f) >= 0.5f

            // Each slot is full, half or container, and with showContainers off empty slots are
            // dropped, so the list shrinks and rows recentre. Health above maxHp still yields only
            // totalMaxHearts icons.
            val healthTextures = buildList {
                for (i in 0 until totalMaxHearts) {
                    when {
                        i < fullHearts -> add(fullHeartTex)
                        i == fullHearts && hasHalfHeart -> add(halfHeartTex)
                        config.showContainers -> add(HEART_CONTAINER)
                    }
                }
            }

            // Absorption is not capped, e.g. abs 5 gives two full icons plus a half.
            val absTextures = buildList {
                repeat(absFullHearts) { add(HEART_ABSORB_FULL) }
                if (hasAbsHalfHeart) add(HEART_ABSORB_HALF)
            }

            // This case occurs, for example, with hp 0.3, containers off and no absorption.
            if (healthTextures.isEmpty() && absTextures.isEmpty()) continue

            matrices.method_22903()
            matrices.method_22904(x, y, z)
            // Rotating by the camera's orientation makes the hearts face the viewer.
            matrices.method_22907(camera.method_23767())

            // The 0.005 floor keeps the scale positive and non-zero, which the 1/scale division
            // further down depends on.
            val scale = config.scale.coerceAtLeast(0.005f)
            matrices.method_22905(-scale, -scale, scale)

            val positionMatrix = matrices.method_23760().method_23761()
            // A floor of 1 guarantees renderHeartGroup advances through its list.
            val heartsPerRow = config.heartsPerRow.coerceAtLeast(1)
            val healthRows = renderHeartGroup(
                positionMatrix = positionMatrix,
                consumers = consumers,
                textures = healthTextures,
                startY = 0f,
                heartsPerRow = heartsPerRow,
                direction = config.direction,
            )

            if (absTextures.isNotEmpty()) {
                val absScale = config.absorptionScale.coerceAtLeast(0.005f)
                matrices.method_22903()
                // This undoes the health scale so the offset is in unscaled units: with 2 rows and
                // scale 0.025 that is 2*10*0.025 = 0.5, plus absorptionGap. The absorption group
                // then gets its own scale.
                matrices.method_22905(-1f / scale, -1f / scale, 1f / scale)
                matrices.method_46416(0f, healthRows * ROW_HEIGHT * scale + config.absorptionGap, 0f)
                matrices.method_22905(-absScale, -absScale, absScale)

                val absMatrix = matrices.method_23760().method_23761()
                renderHeartGroup(
                    positionMatrix = absMatrix,
                    consumers = consumers,
                    textures = absTextures,
                    startY = 0f,
                    heartsPerRow = heartsPerRow,
                    direction = config.direction,
                )
                matrices.method_22909()
            }

            matrices.method_22909()
        }
    }

    /**
     * Consumes textures in chunks of heartsPerRow, centring each row on x = 0 and placing each
     * later row ROW_HEIGHT lower in local y. For 10 textures at 8 per row, row 0 spans -32.5..32.5
     * at y 0 and row 1 spans -8.5..8.5 at y -10, so the method returns 2.
     */
    private fun renderHeartGroup(
        positionMatrix: Matrix4f,
        consumers: class_4597,
        textures: List<class_2960>,
        startY: Float,
        heartsPerRow: Int,
        direction: HeartDirection,
    ): Int {
        var rows = 0
        var index = 0

        while (index < textures.size) {
            val countInRow = minOf(heartsPerRow, textures.size - index)
            val rowWidth = (countInRow - 1) * HEART_SPACING + HEART_SIZE
            val startX = -rowWidth / 2f
            val rowY = startY - rows * ROW_HEIGHT

            for (col in 0 until countInRow) {
                // RIGHT_TO_LEFT reverses order only within a row; the first row still holds the
                // first textures of the list.
                val texIndex = if (direction == HeartDirection.RIGHT_TO_LEFT) {
                    index + (countInRow - 1 - col)
                } else {
                    index + col
                }

                val tex = textures[texIndex]
                val x0 = startX + col * HEART_SPACING
                val x1 = x0 + HEART_SIZE
                // The layer is looked up per heart because each texture needs its own layer.
                val renderLayer = class_1921.method_23578(tex)
                val buffer = consumers.method_73477(renderLayer)
                renderHeartQuad(positionMatrix, buffer, x0, rowY, x1, rowY + HEART_SIZE, 0x00F0_00F0)
            }

            rows++
            index += countInRow
        }

        return rows
    }

    private fun getHeartTextures(
        entity: class_1309,
        isHardcore: Boolean,
    ): Pair<class_2960, class_2960> = when {
        // Poison is checked before wither, and both beat hardcore, so an entity with both effects
        // shows poisoned hearts.
        entity.method_6059(class_1294.field_5899) -> HEART_POISON_FULL to HEART_POISON_HALF
        entity.method_6059(class_1294.field_5920) -> HEART_WITHER_FULL to HEART_WITHER_HALF
        isHardcore -> HEART_HARDCORE_FULL to HEART_HARDCORE_HALF
        else -> HEART_FULL to HEART_HALF
    }

    /**
     * Emits one opaque white quad mapping the whole texture, with v = 0 at y0 and v = 1 at y1.
     * Every vertex uses the given light, the overlay constant class_4608.field_21444 and an upward
     * normal.
     */
    private fun renderHeartQuad(
        matrix: Matrix4f,
        consumer: class_4588,
        x0: Float,
        y0: Float,
        x1: Float,
        y1: Float,
        light: Int,
    ) {
        consumer.method_22918(matrix, x0, y1, 0f).method_1336(255, 255, 255, 255).method_22913(0f, 1f).method_22922(class_4608.field_21444).method_60803(light).method_22914(0f, 1f, 0f)
        consumer.method_22918(matrix, x1, y1, 0f).method_1336(255, 255, 255, 255).method_22913(1f, 1f).method_22922(class_4608.field_21444).method_60803(light).method_22914(0f, 1f, 0f)
        consumer.method_22918(matrix, x1, y0, 0f).method_1336(255, 255, 255, 255).method_22913(1f, 0f).method_22922(class_4608.field_21444).method_60803(light).method_22914(0f, 1f, 0f)
        consumer.method_22918(matrix, x0, y0, 0f).method_1336(255, 255, 255, 255).method_22913(0f, 0f).method_22922(class_4608.field_21444).method_60803(light).method_22914(0f, 1f, 0f)
    }
}
