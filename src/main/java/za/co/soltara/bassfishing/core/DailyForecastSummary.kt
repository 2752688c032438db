package za.co.soltara.bassfishing.core

/**
 * Daily weather summary for a forecast day. Any value may be missing.
 */
data class DailyForecastSummary(
    val tempMinC: Double?,
    val tempMaxC: Double?,
    val precipitationSumMm: Double?,
    val precipitationProbabilityPct: Int?,
    val maxWindKmh: Double?,
)
