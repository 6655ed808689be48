/*
 * Three choices of which entities get an indicator, each labelled.
 */
package mod.justanordinaryhealthindicator.config

enum class TargetFilter(val displayName: String) {
    ALL("All Entities"),
    PLAYERS_ONLY("Players Only"),
    MOBS_ONLY("Mobs Only")
}
