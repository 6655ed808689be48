// Stand-in for LivingEntity of Minecraft
package net.minecraft

open class class_1309(x: Double, y: Double, z: Double) : class_1297(x, y, z) {
    // host
    var health = 20f
    var maxHealth = 20f
    var absorption = 0f
    val effects = mutableSetOf<class_1291>()

    /**
     * Returns health unclamped, unlike Minecraft, whose setHealth keeps it between 0 and the max
     * health.
     */
    fun method_6032() = health

    fun method_6063() = maxHealth

    fun method_6067() = absorption

    fun method_6059(effect: class_1291) = effect in effects

    override fun method_5805() = health > 0f
}
