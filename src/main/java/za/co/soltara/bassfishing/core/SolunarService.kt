package za.co.soltara.bassfishing.core

import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime
import org.shredzone.commons.suncalc.MoonIllumination
import org.shredzone.commons.suncalc.MoonPosition
import org.shredzone.commons.suncalc.MoonTimes
import org.shredzone.commons.suncalc.SunTimes

/**
 * Solunar tables from local astronomy (commons-suncalc): sun and moon rise/set for the local day of
 * the given time, the moon phase at that time, two-hour major periods centred on the moon's upper
 * and lower transits and one-hour minor periods centred on moonrise and moonset.
 */
object SolunarService {

    private val majorHalf = Duration.ofMinutes(60)
    private val minorHalf = Duration.ofMinutes(30)
    private val scanStep = Duration.ofMinutes(10)

    fun compute(latitude: Double, longitude: Double, date: ZonedDateTime): SolunarReport {
        val dayStart = date.toLocalDate().atStartOfDay(date.zone)
        val dayEnd = dayStart.plusDays(1).toInstant()
        // oneDay() keeps each search inside the local day, so a day without a rise or set gives null.
        val sun = SunTimes.compute().on(dayStart).at(latitude, longitude).oneDay().execute()
        val moon = MoonTimes.compute().on(dayStart).at(latitude, longitude).oneDay().execute()
        val illumination = MoonIllumination.compute().on(date).execute()
        val moonrise = moon.rise?.toInstant()
        val moonset = moon.set?.toInstant()

        val (upper, lower) = moonTransits(latitude, longitude, dayStart.toInstant(), dayEnd)
        val majorWindows = (upper + lower).map { TimeWindow(it.minus(majorHalf), it.plus(majorHalf)) }
        val minorWindows = listOfNotNull(moonrise, moonset).map { TimeWindow(it.minus(minorHalf), it.plus(minorHalf)) }
        return SolunarReport(
            date = date,
            sunrise = sun.rise?.toInstant(),
            sunset = sun.set?.toInstant(),
            moonrise = moonrise,
            moonset = moonset,
            // suncalc's phases are declared in the same cycle order as MoonPhaseLabel.
            moonPhase = MoonPhaseLabel.values()[illumination.closestPhase.ordinal],
            moonIlluminationPct = Math.round(illumination.fraction * 100).toInt(),
            majorWindows = majorWindows.sortedBy { it.start },
            minorWindows = minorWindows.sortedBy { it.start },
        )
    }

    /**
     * Upper transits (moon highest, overhead) and lower transits (lowest, underfoot) within
     * [from, to): the altitude is sampled every ten minutes and each turning point refined to the
     * second. Working on altitude rather than azimuth serves both hemispheres.
     */
    private fun moonTransits(latitude: Double, longitude: Double, from: Instant, to: Instant): Pair<List<Instant>, List<Instant>> {
        fun altitude(t: Instant) = MoonPosition.compute().on(t).at(latitude, longitude).execute().altitude
        val upper = mutableListOf<Instant>()
        val lower = mutableListOf<Instant>()
        var previous = from.minus(scanStep)
        var current = from
        var previousAlt = altitude(previous)
        var currentAlt = altitude(current)
        while (current < to.plus(scanStep)) {
            val next = current.plus(scanStep)
            val nextAlt = altitude(next)
            val isMax = currentAlt > previousAlt && currentAlt >= nextAlt
            val isMin = currentAlt < previousAlt && currentAlt <= nextAlt
            if (isMax || isMin) {
                val turn = refine(previous, next, isMax, ::altitude)
                if (turn >= from && turn < to) (if (isMax) upper else lower).add(turn)
            }
            previous = current
            previousAlt = currentAlt
            current = next
            currentAlt = nextAlt
        }
        return upper to lower
    }

    /** Ternary search for the highest (or lowest) altitude between two instants. */
    private fun refine(from: Instant, to: Instant, highest: Boolean, altitude: (Instant) -> Double): Instant {
        var lo = from.epochSecond
        var hi = to.epochSecond
        while (hi - lo > 2) {
            val m1 = lo + (hi - lo) / 3
            val m2 = hi - (hi - lo) / 3
            val a1 = altitude(Instant.ofEpochSecond(m1))
            val a2 = altitude(Instant.ofEpochSecond(m2))
            if ((a1 < a2) == highest) lo = m1 else hi = m2
        }
        return Instant.ofEpochSecond((lo + hi) / 2)
    }
}
