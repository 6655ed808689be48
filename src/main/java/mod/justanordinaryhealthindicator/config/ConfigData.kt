/*
 * Holds every indicator setting as a mutable field with a default, so Gson can fill one from JSON
 * and ModConfig can save it back.
 */
package mod.justanordinaryhealthindicator.config

data class ConfigData(
    var enabled: Boolean = true,
    var heightOffset: Float = 1.4f,
    var scale: Float = 0.03f,
    var maxDistance: Double = 48.0,
    var direction: HeartDirection = HeartDirection.LEFT_TO_RIGHT,
    var targetFilter: TargetFilter = TargetFilter.ALL,
    var showContainers: Boolean = true,
    var heartsPerRow: Int = 10,
    var absorptionScale: Float = 0.03f,
    var absorptionGap: Float = 0.35f
)
