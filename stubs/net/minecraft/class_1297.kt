// Stand-in for Entity of Minecraft
package net.minecraft

open class class_1297(private val x: Double, private val y: Double, private val z: Double) {
    var field_6038 = x
    var field_5971 = y
    var field_5989 = z

    // host
    var height = 1.8f
    var invisible = false

    fun method_23317() = x

    fun method_23318() = y

    fun method_23321() = z

    fun method_17682() = height

    open fun method_5805() = true

    /**
     * Ignores the player, unlike Minecraft, where spectators and some teammates can see an
     * invisible entity.
     */
    fun method_5756(player: class_1657) = invisible

    fun method_5858(other: class_1297): Double {
        val dx = x - other.x
        val dy = y - other.y
        val dz = z - other.z
        return dx * dx + dy * dy + dz * dz
    }
}
