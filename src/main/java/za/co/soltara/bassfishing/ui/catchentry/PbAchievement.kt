package za.co.soltara.bassfishing.ui.catchentry

/**
 * previousDetail is nullable; callers must render an achievement lacking it.
 */
data class PbAchievement(
    val headline: String,
    val detail: String,
    val previousDetail: String?,
)
