/*
 * Checks the BiteRatingService scoring through rate with defaults for every input: no solunar
 * boost, no pressure, a quarter moon, hour 16, pressure not rising and no rain. Each test sets
 * only the inputs it is about. The tests check that bonuses add up and clamp at 100 and five
 * stars, that penalties clamp at 0, and that compute takes its inputs from a ConditionsSnapshot at
 * a given instant.
 */
package za.co.soltara.bassfishing.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot

class BiteRatingServiceTest {

    /**
     * A day with no rise or set times and no solunar windows, shared by every rate call.
     */
    private val day = SolunarReport(
        date = ZonedDateTime.of(2026, 3, 1, 0, 0, 0, 0, ZoneOffset.UTC),
        sunrise = null, sunset = null, moonrise = null, moonset = null,
        moonPhase = MoonPhaseLabel.WAXING_CRESCENT, moonIlluminationPct = 20,
        majorWindows = emptyList(), minorWindows = emptyList(),
    )

    private fun rate(
        boost: BiteRatingService.SolunarBoost = BiteRatingService.SolunarBoost(0, null),
        pressurePa: Double? = null,
        moon: Double = 0.25,
        hour: Int = 16,
        rising: Boolean = false,
        rain: Boolean = false,
    ) = BiteRatingService().rate(day, boost, pressurePa, moon, hour, rising, rain)

    @Test
    fun dawnAndLowPressureGiveThreeStarsWithTheirReasons() {
        // 99,000 Pa reads as 990 hPa and counts as low. Only two reasons come back, so the
        // defaults add none; with a base of 30 and dawn worth 15, as in the compute case, the low
        // reading accounts for the other 20 of the 65.
        val rating = rate(pressurePa = 99_000.0, hour = 7)
        assertEquals(65, rating.rawScore)
        assertEquals(3, rating.stars)
        assertEquals(listOf("990 hPa (low)", "Dawn — hot bite window"), rating.reasons)
    }

    @Test
    fun stackedBonusesClampAtFiveStarsAndPenaltiesAtZero() {
        // A major boost, low pressure, full moon (0.5), hour 19 and rising pressure add up past
        // 100, so the raw score is clamped to 100.
        val best = rate(BiteRatingService.SolunarBoost(30, "Major period"), 99_000.0, 0.5, 19, rising = true)
        assertEquals(100, best.rawScore)
        assertEquals(5, best.stars)
        assertEquals("Full Moon trigger", best.reasons[2])
        // Just before the cycle ends the moon is new again.
        assertEquals(listOf("New Moon trigger"), rate(moon = 0.97).reasons)

        // The boost's label does not appear among the reasons. High pressure, darkness and rain
        // push the score below zero, where it is clamped to 0.
        val worst = rate(BiteRatingService.SolunarBoost(-40, "ignored"), 103_000.0, 0.25, 2, rain = true)
        assertEquals(0, worst.rawScore)
        assertEquals(0, worst.stars)
        assertEquals(listOf("1030 hPa (high)", "Dark hours — eager bass rare", "Heavy rain (blown-out)"), worst.reasons)
    }

    @Test
    fun computeRatesADawnMajorPeriodAboveMiddayOutsideIt() {
        // Dawn is 07:00 in the system zone, so compute must read the hour in local time; midday is
        // five hours later.
        val dawn = ZonedDateTime.of(2026, 3, 1, 7, 0, 0, 0, ZoneId.systemDefault()).toInstant()
        val midday = dawn.plusSeconds(5 * 3600)
        // The major window runs from an hour before dawn to an hour after it, and 100.5 kPa gives
        // the 1005 hPa reason.
        val snapshot = ConditionsSnapshot(
            capturedAt = dawn.toEpochMilli(), source = "open-meteo", lat = -25.7, lon = 27.9,
            barometerKpa = 100.5, moonPhase = "Full", moonIlluminationPct = 100,
            solunarMajorStart = dawn.toEpochMilli() - 3_600_000, solunarMajorEnd = dawn.toEpochMilli() + 3_600_000,
        )
        val atDawn = BiteRatingService.compute(snapshot, dawn)
        val atMidday = BiteRatingService.compute(snapshot, midday)
        // 30 + 20 major + 10 (1005 hPa) + 10 full moon + 15 dawn.
        assertEquals(85, atDawn.rawScore)
        assertEquals(listOf("Major solunar period", "1005 hPa", "Full Moon trigger", "Dawn — hot bite window"), atDawn.reasons)
        // At midday the instant is outside the major window and past the dawn hour, so both
        // bonuses drop away.
        assertTrue(atDawn.stars > atMidday.stars)
    }
}
