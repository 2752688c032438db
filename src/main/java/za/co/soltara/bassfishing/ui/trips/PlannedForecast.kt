package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.core.BiteRating
import za.co.soltara.bassfishing.core.DailyForecastSummary
import za.co.soltara.bassfishing.core.HourlyBiteBand
import za.co.soltara.bassfishing.core.SolunarReport

/** One day's worth of forecast data the planner displays for a trip. */
data class PlannedForecast(
    val date: Long,
    val summary: DailyForecastSummary,
    val biteRating: BiteRating,
    val solunar: SolunarReport,
    val hourlyBands: List<HourlyBiteBand>
)
