/*
 * Renders one frame through the example host and checks the heart quads the mod emits: their
 * textures, their order and their centres. draw fills a new world with the local player and the
 * given entities. hearts returns each heart's name and centre, bottom row first, and each row from
 * its +x start. rows then groups those centres by height. Tests change ModConfig.current directly,
 * and setUp's freshGame restores the defaults before the next test.
 */
package mod.justanordinaryhealthindicator

import example.hearts
import example.renderFrame
import mod.justanordinaryhealthindicator.config.HeartDirection
import mod.justanordinaryhealthindicator.config.ModConfig
import mod.justanordinaryhealthindicator.config.TargetFilter
import net.minecraft.class_1294
import net.minecraft.class_1297
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_638
import net.minecraft.class_746
import org.joml.Vector3f
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class HealthRendererTest {
    private val player = class_746(0.0, 0.0, 0.0)
    /**
     * At 7 of 20 health, 3 hearts of 2 points plus 1 half make 7, and the other 6 of the 10 slots
     * are containers.
     */
    private val seven = List(3) { "full" } + "half" + List(6) { "container" }

    @BeforeEach
    fun setUp() {
        // freshGame clears the shared client's player along with its world and screen, so the
        // player is set again for each test.
        freshGame().field_1724 = player
    }

    private fun living(health: Float, x: Double = 0.0) = class_1309(x, 0.0, 5.0).apply { this.health = health }

    private fun draw(vararg entities: class_1297, hardcore: Boolean = false): List<Pair<String, Vector3f>> {
        client.field_1687 = class_638(hardcore).apply { this.entities += player; this.entities += entities }
        return hearts(renderFrame())
    }

    private fun textures(vararg entities: class_1297, hardcore: Boolean = false) = draw(*entities, hardcore = hardcore).map { it.first }

    // The quads' centres, row by row from the bottom
    private fun rows(hearts: List<Pair<String, Vector3f>>) = hearts.map { it.second }.groupBy { it.y }.values.toList()

    @Test
    fun `an entity at 7 of 20 gets a centred row of 3 full, 1 half and 6 container hearts above it`() {
        val hearts = draw(living(7f))
        assertEquals(seven, hearts.map { it.first })
        val row = rows(hearts).single()
        assertEquals(0.0, row.sumOf { it.x.toDouble() } / row.size, 1e-5)
        // The row hangs from y + height + heightOffset; 8 units of 0.03 apart
        assertEquals(1.8 + 1.4 - 4.5 * 0.03, row[0].y.toDouble(), 1e-5)
        assertEquals(5.0, row[0].z.toDouble(), 1e-5)
        assertEquals(8 * 0.03, (row[0].x - row[1].x).toDouble(), 1e-5)

        ModConfig.current.direction = HeartDirection.RIGHT_TO_LEFT
        assertEquals(seven.reversed(), textures(living(7f)))
    }

    @Test
    fun `absorption is a second group above the health rows, with its own scale and gap`() {
        ModConfig.current.absorptionScale = 0.05f
        ModConfig.current.absorptionGap = 0.5f
        val hearts = draw(living(7f).apply { absorption = 5f })
        assertEquals(seven + listOf("absorbing_full", "absorbing_full", "absorbing_half"), hearts.map { it.first })
        val (health, absorbing) = rows(hearts)
        // Start from 3.065 and add 10 × 0.03 + 0.5. Then take off 0.09, because the larger hearts
        // hang 4.5 × (0.05 − 0.03) further down. The result is 3.775.
        assertEquals(health[0].y + 10 * 0.03 + 0.5 - 4.5 * (0.05 - 0.03), absorbing[0].y.toDouble(), 1e-5)
        assertEquals(8 * 0.05, (absorbing[0].x - absorbing[1].x).toDouble(), 1e-5)
    }

    @Test
    fun `poisoned goes before withered, withered before hardcore, hardcore before plain`() {
        fun first(entity: class_1309, hardcore: Boolean) = textures(entity, hardcore = hardcore).take(4).distinct()
        // The next check removes field_5899 from this same object, which leaves only field_5920 on
        // it.
        val both = living(7f).apply { effects += class_1294.field_5899; effects += class_1294.field_5920 }
        assertEquals(listOf("poisoned_full", "poisoned_half"), first(both, true))
        assertEquals(listOf("withered_full", "withered_half"), first(both.apply { effects -= class_1294.field_5899 }, true))
        assertEquals(listOf("hardcore_full", "hardcore_half"), first(living(7f), true))
    }

    @Test
    fun `rows wrap at heartsPerRow, with never more than 20 hearts`() {
        ModConfig.current.heartsPerRow = 8
        // 60 health is 30 hearts, but at most 20 are expected, wrapped at 8 as 8 + 8 + 4.
        val rows = rows(draw(living(60f).apply { maxHealth = 60f }))
        assertEquals(listOf(8, 8, 4), rows.map { it.size })
        assertEquals(0.0, rows[2].sumOf { it.x.toDouble() } / 4, 1e-5)
        assertEquals(10 * 0.03, (rows[1][0].y - rows[0][0].y).toDouble(), 1e-5)
    }

    @Test
    fun `nothing for the local player, the dead, the invisible, the non-living or the far`() {
        val invisible = living(20f).apply { this.invisible = true }
        // The entities are dead, invisible, not living, and √(48² + 5²) ≈ 48.3 blocks off. The
        // local player, also in the world, draws nothing either.
        assertEquals(emptyList<String>(), textures(living(0f), invisible, class_1297(0.0, 0.0, 5.0), living(20f, x = 48.0)))
    }

    @Test
    fun `the target filter, the master switch and the empty slots switch`() {
        // The mob is at x −3 and the player at +3, so the sign of each centre's x tells whose
        // hearts they are.
        val mob = living(7f, x = -3.0)
        val other = class_1657(3.0, 0.0, 5.0)
        ModConfig.current.targetFilter = TargetFilter.PLAYERS_ONLY
        assertEquals(listOf(true), draw(mob, other).map { it.second.x > 0 }.distinct())
        ModConfig.current.targetFilter = TargetFilter.MOBS_ONLY
        assertEquals(listOf(false), draw(mob, other).map { it.second.x > 0 }.distinct())
        ModConfig.current.showContainers = false
        assertEquals(seven.take(4), textures(mob))
        ModConfig.current.enabled = false
        assertEquals(emptyList<String>(), textures(mob, other))
    }
}
