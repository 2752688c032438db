package za.co.soltara.bassfishing.data.dao

/**
 * Per-location aggregate stats.
 *
 * [bestMonthCatches] is the catch count in [bestMonth].
 */
data class WaterTrendStats(
    val locationId: Long,
    val tripCount: Int,
    val catchCount: Int,
    val maxLen: Double?,
    val maxWeight: Double?,
    val bestMonth: Int?,
    val bestMonthCatches: Int,
    val lastCaughtAt: Long?,
)
