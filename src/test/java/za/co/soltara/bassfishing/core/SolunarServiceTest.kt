/*
 * Checks SolunarService.compute for London at local noon on the June solstice against almanac
 * sunrise, sunset and full-moon figures. It then checks the shape of the feeding windows. Each
 * major window must be two hours long, in start order, and centred inside the local calendar day.
 * The minor windows must be one-hour spans centred exactly on the moonrise and moonset that the
 * report gives.
 */
package za.co.soltara.bassfishing.core

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SolunarServiceTest {

    /**
     * Parses expected as an ISO-8601 instant and passes when the absolute gap is three minutes or
     * less. For example, 03:45:30Z against 03:43Z is 2.5 minutes and passes.
     */
    private fun assertNear(expected: String, actual: Instant?) {
        val diff = Duration.between(Instant.parse(expected), actual).abs()
        assertTrue("$actual is not within 3 min of $expected", diff <= Duration.ofMinutes(3))
    }

    @Test
    fun londonOnTheSolsticeMatchesTheAlmanacAndHasSaneWindows() {
        // Almanac: sunrise 04:43 BST, sunset 21:21 BST; full moon 22 June 2024 01:08 UTC.
        val noon = ZonedDateTime.of(2024, 6, 21, 12, 0, 0, 0, ZoneId.of("Europe/London"))
        val report = SolunarService.compute(51.5074, -0.1278, noon)

        // BST is UTC+1 in June, so the almanac's 04:43 and 21:21 local times become 03:43Z and
        // 20:21Z.
        assertNear("2024-06-21T03:43:00Z", report.sunrise)
        assertNear("2024-06-21T20:21:00Z", report.sunset)
        assertEquals(MoonPhaseLabel.FULL, report.moonPhase)
        // Noon BST is 11:00 UTC, about 14 hours before the 01:08 UTC full moon, so the disc should
        // still round to at least 97% lit.
        assertTrue(report.moonIlluminationPct >= 97)

        // The day starts at local midnight, which is 23:00Z on the 20th, and runs 24 hours. Every
        // window centre must fall in that span.
        val dayStart = noon.toLocalDate().atStartOfDay(noon.zone).toInstant()
        val dayEnd = dayStart.plus(Duration.ofDays(1))
        // One transit overhead and one underfoot a day (occasionally one falls on the next day).
        assertTrue(report.majorWindows.size in 1..2)
        // Comparing with a copy sorted by start requires the list to come back already in time
        // order.
        assertEquals(report.majorWindows.sortedBy { it.start }, report.majorWindows)
        for (w in report.majorWindows) {
            assertEquals(Duration.ofHours(2), Duration.between(w.start, w.end))
            // The windows are two hours long, so start plus one hour is the centre, which is the
            // transit time itself.
            val centre = w.start.plus(Duration.ofHours(1))
            assertTrue(centre >= dayStart && centre < dayEnd)
        }
        // Minor periods are the hour around moonrise and moonset.
        val riseAndSet = listOfNotNull(report.moonrise, report.moonset).sorted()
        // Mapping each minor window back to start plus 30 minutes must reproduce the sorted
        // non-null rise and set times. So a null moonrise or moonset yields no window, and the
        // windows follow time order.
        assertEquals(riseAndSet, report.minorWindows.map { it.start.plus(Duration.ofMinutes(30)) })
        assertTrue(report.minorWindows.all { Duration.between(it.start, it.end) == Duration.ofHours(1) })
    }
}
