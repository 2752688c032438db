package za.co.soltara.bassfishing.ui.catchentry

/**
 * previousBest is nullable; callers must render an achievement lacking it.
 */
data class PbAchievement(
    val label: String,
    val measurement: String,
    val previousBest: String?,
)
