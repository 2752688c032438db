/*
 * Bundles a conditions snapshot, bite rating, solunar report, daily weather summary and hourly
 * bite bands into one value.
 */
package za.co.soltara.bassfishing.core

import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot

data class ForecastBundle(
    val snapshot: ConditionsSnapshot,
    val biteRating: BiteRating,
    val solunar: SolunarReport,
    val summary: DailyForecastSummary,
    val hourlyBands: List<HourlyBiteBand>,
)
