package za.co.soltara.bassfishing.core

import java.time.Instant
import java.time.ZoneId
import kotlin.math.PI
import kotlin.math.acos
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot

/**
 * Bite rating from solunar + air pressure + moon phase + time-of-day + rising water + heavy rain.
 */
class BiteRatingService {

    data class SolunarBoost(val score: Int, val reason: String?)

    companion object {
        /**
         * Rates a captured snapshot at [at] in the device's zone. A time inside the snapshot's
         * major period adds 20, inside its minor period 10. The snapshot has no river level or
         * 24-hour rain total, so rising water and heavy rain never count.
         */
        fun compute(snapshot: ConditionsSnapshot, at: Instant): BiteRating {
            val zone = ZoneId.systemDefault()
            val phase = MoonPhaseLabel.values().firstOrNull { it.displayName == snapshot.moonPhase }
            val solunar = SolunarReport(
                date = at.atZone(zone),
                sunrise = snapshot.sunriseAt?.let(Instant::ofEpochMilli),
                sunset = snapshot.sunsetAt?.let(Instant::ofEpochMilli),
                moonrise = null,
                moonset = null,
                moonPhase = phase ?: MoonPhaseLabel.NEW,
                moonIlluminationPct = snapshot.moonIlluminationPct ?: 0,
                majorWindows = listOfNotNull(window(snapshot.solunarMajorStart, snapshot.solunarMajorEnd)),
                minorWindows = listOfNotNull(window(snapshot.solunarMinorStart, snapshot.solunarMinorEnd)),
            )
            fun inside(windows: List<TimeWindow>) = windows.any { !at.isBefore(it.start) && !at.isAfter(it.end) }
            val boost = when {
                inside(solunar.majorWindows) -> SolunarBoost(20, "Major solunar period")
                inside(solunar.minorWindows) -> SolunarBoost(10, "Minor solunar period")
                else -> SolunarBoost(0, null)
            }
            return BiteRatingService().rate(
                solunar = solunar,
                solunarBoost = boost,
                pressurePa = snapshot.barometerKpa?.let { it * 1000 },
                moonPhaseFraction = phaseFraction(phase, snapshot.moonIlluminationPct),
                timeOfDayHour = at.atZone(zone).hour,
                risingWater = false,
                heavyRainLast24h = false,
            )
        }

        private fun window(start: Long?, end: Long?): TimeWindow? =
            if (start != null && end != null) TimeWindow(Instant.ofEpochMilli(start), Instant.ofEpochMilli(end)) else null

        /**
         * Position in the lunar cycle (0 = new, 0.5 = full) from the lit fraction, which is
         * (1 - cos 2πf) / 2; the phase name tells the waxing half from the waning one. Unknown
         * illumination counts as a quarter moon, which earns no bump.
         */
        private fun phaseFraction(phase: MoonPhaseLabel?, illuminationPct: Int?): Double {
            if (illuminationPct == null) return 0.25
            val waxing = acos(1 - 2 * illuminationPct.coerceIn(0, 100) / 100.0) / (2 * PI)
            return when (phase) {
                MoonPhaseLabel.WANING_GIBBOUS, MoonPhaseLabel.LAST_QUARTER, MoonPhaseLabel.WANING_CRESCENT -> 1 - waxing
                else -> waxing
            }
        }
    }

    /**
     * Scores the conditions on a 0..100 raw scale, maps that to 0..5 stars and collects the
     * human-readable reason chips.
     */
    fun rate(
        solunar: SolunarReport,
        solunarBoost: SolunarBoost,
        pressurePa: Double?,
        moonPhaseFraction: Double,    // 0..1, 0 = new, 0.5 = full
        timeOfDayHour: Int,            // 0..23
        risingWater: Boolean,
        heavyRainLast24h: Boolean,
    ): BiteRating {
        /**
         * Baseline 30. Example: hour 7 (+15) and 99 000 Pa (+20) with nothing else gives 65, which
         * is 3 stars.
         */
        var score = 30
        val reasons = mutableListOf<String>()

        /**
         * Zero or negative boosts are ignored, so solunar can only raise the score.
         */
        if (solunarBoost.score > 0) {
            score += solunarBoost.score
            solunarBoost.reason?.let { reasons.add(it) }
        }

        /**
         * Null pressure adds nothing. Pressures from 101 300 to 102 000 Pa also add nothing.
         * Reason chips show hPa, which is Pa / 100.
         */
        pressurePa?.let { p ->
            when {
                p < 99_500 -> {
                    score += 20
                    reasons.add("%.0f hPa (low)".format(p / 100))
                }
                p < 101_300 -> {
                    score += 10
                    reasons.add("%.0f hPa".format(p / 100))
                }
                p > 102_000 -> {
                    score -= 10
                    reasons.add("%.0f hPa (high)".format(p / 100))
                }
            }
        }

        // Small positive bump near new and full moon, no penalty otherwise.
        val moonBump = when {
            moonPhaseFraction < 0.05 -> 5      // new moon
            moonPhaseFraction > 0.95 -> 5
            // The mid-phase window adds 10, twice the bump at either end.
            moonPhaseFraction in 0.45..0.55 -> 10
            else -> 0
        }
        if (moonBump > 0) {
            score += moonBump
            val name = if (moonPhaseFraction in 0.45..0.55) "Full" else "New"
            reasons.add("$name Moon trigger")
        }

        /**
         * Hours 5, 10, 15–17 and 21 add nothing and produce no reason.
         */
        val tod = when (timeOfDayHour) {
            in 6..9 -> 15 to "Dawn — hot bite window"
            in 18..20 -> 15 to "Dusk — hot bite window"
            in 11..14 -> -10 to "Midday sun exclusion"
            in 22..24, in 0..4 -> -15 to "Dark hours — eager bass rare"
            else -> 0 to null
        }
        if (tod.first != 0) {
            score += tod.first
            tod.second?.let { reasons.add(it) }
        }

        if (risingWater) {
            score += 10
            reasons.add("Rising flow")
        }
        if (heavyRainLast24h) {
            score -= 10
            reasons.add("Heavy rain (blown-out)")
        }

        /**
         * Stacked bonuses can pass 100, so the score is clamped before mapping. 100 gives 5 stars;
         * 99 gives 4.
         */
        val clamped = score.coerceIn(0, 100)
        return BiteRating(
            stars = (clamped / 20).coerceIn(0, 5),
            rawScore = clamped,
            reasons = reasons,
        )
    }
}
