/*
 * Two heart layout orders, each carrying a readable label.
 */
package mod.justanordinaryhealthindicator.config

enum class HeartDirection(val displayName: String) {
    LEFT_TO_RIGHT("Left to Right"),
    RIGHT_TO_LEFT("Right to Left")
}
