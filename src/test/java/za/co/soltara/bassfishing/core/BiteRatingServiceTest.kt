package za.co.soltara.bassfishing.core

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.ZoneOffset
import java.time.ZonedDateTime

class BiteRatingServiceTest {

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
        val rating = rate(pressurePa = 99_000.0, hour = 7)
        assertEquals(65, rating.rawScore)
        assertEquals(3, rating.stars)
        assertEquals(listOf("990 hPa (low)", "Dawn — hot bite window"), rating.reasons)
    }

    @Test
    fun stackedBonusesClampAtFiveStarsAndPenaltiesAtZero() {
        val best = rate(BiteRatingService.SolunarBoost(30, "Major period"), 99_000.0, 0.5, 19, rising = true)
        assertEquals(100, best.rawScore)
        assertEquals(5, best.stars)
        assertEquals("Full Moon trigger", best.reasons[2])

        val worst = rate(BiteRatingService.SolunarBoost(-40, "ignored"), 103_000.0, 0.25, 2, rain = true)
        assertEquals(0, worst.rawScore)
        assertEquals(0, worst.stars)
        assertEquals(listOf("1030 hPa (high)", "Dark hours — eager bass rare", "Heavy rain (blown-out)"), worst.reasons)
    }
}
