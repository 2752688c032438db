package za.co.soltara.bassfishing.core

import java.time.Instant
import java.time.ZonedDateTime

/** Sun and moon times plus major + minor bite windows for one day. */
data class SolunarReport(
    val date: ZonedDateTime,
    val sunrise: Instant?,
    val sunset: Instant?,
    val moonrise: Instant?,
    val moonset: Instant?,
    val moonPhase: MoonPhaseLabel,
    val moonIlluminationPct: Int,
    val majorWindows: List<TimeWindow>,
    val minorWindows: List<TimeWindow>,
)
