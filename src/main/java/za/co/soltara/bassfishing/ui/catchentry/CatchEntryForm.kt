package za.co.soltara.bassfishing.ui.catchentry

import za.co.soltara.bassfishing.core.PatternHint

/** Working state of the catch form. */
data class CatchEntryForm(
    val species: String = "Largemouth",
    val lengthCm: String = "",
    val weightKg: String = "",
    val weightEstimated: Boolean = false,
    val weightCoefficient: Double = 58000.0,
    val weightCalibrationSampleSize: Int = 0,
    val rodId: Long? = null,
    val lureId: Long? = null,
    val lineId: Long? = null,
    val hookId: Long? = null,
    val technique: String = "",
    val structure: String? = null,
    val retrieveSpeed: String? = null,
    val waterClarity: String? = null,
    val depthM: String = "",
    val waterTempC: String = "",
    val hooksetLocation: String? = null,
    val released: Boolean = true,
    val notes: String = "",
    val saving: Boolean = false,
    val savedCatchId: Long? = null,
    val pbAchievements: List<PbAchievement> = emptyList(),
    val patternHint: PatternHint? = null,
    val shareMode: CatchShareMode = CatchShareMode.DONT_SHARE,
    val gpsPrecision: String = "water_body",
    val shareResult: String? = null,
)
