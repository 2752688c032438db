/*
 * Runs ConditionsSnapshotService against a local OpenMeteoStandIn server that each test instance
 * starts and tearDown stops. With the server up, capture must copy the hour's pressure and the
 * current temperature and wind from the same response the client fetches. With nothing listening,
 * capture gives a deferred snapshot that still has moon data. captureForecast for a day two days
 * ahead must give a snapshot stamped at that day's noon, a daily summary and six three-hour bands.
 */
package za.co.soltara.bassfishing.core

import java.net.ServerSocket
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import za.co.soltara.bassfishing.standins.OpenMeteoStandIn

class ConditionsSnapshotServiceTest {

    private val standIn = OpenMeteoStandIn().start()
    private val lat = -25.74
    private val lon = 27.86

    @After
    fun tearDown() {
        standIn.stop()
        // Clearing the property keeps the base URL set in the first test from reaching other
        // tests.
        System.clearProperty(WeatherClient.BASE_URL_PROPERTY)
    }

    @Test
    fun captureTakesTheHoursWeatherFromOpenMeteoAndRatesIt() = runBlocking {
        // Set before the no-argument client is built, so that this client goes to the local
        // server.
        System.setProperty(WeatherClient.BASE_URL_PROPERTY, standIn.baseUrl)
        val client = WeatherClient()
        val now = System.currentTimeMillis()
        val snapshot = ConditionsSnapshotService(client).capture(lat, lon, now)

        // A second fetch supplies the expected values, so the server must answer the same way both
        // times.
        val response = client.fetch(lat, lon)!!
        val hour = ConditionsSnapshotService.findHourlyIndex(now, response.hourly.time)!!
        assertEquals("open-meteo", snapshot.source)
        // Pressure is stored in hPa and the snapshot holds kPa, so 1013 hPa becomes 101.3.
        assertEquals(response.hourly.pressureMsl[hour]!! / 10.0, snapshot.barometerKpa!!, 1e-9)
        assertEquals(response.current!!.temperature, snapshot.airTempC!!, 1e-9)
        assertEquals(response.current!!.windspeed, snapshot.windKmh!!, 1e-9)
        // Yesterday's hours give the six-hour trend.
        assertTrue(snapshot.barometerTrend in setOf("rising", "falling", "steady"))
        assertNotNull(snapshot.sunriseAt)
        assertTrue(snapshot.biteRating!! in 0..5)
        assertNull(snapshot.fetchAttemptedAt)
    }

    @Test
    fun captureIsDeferredWhenTheServerIsDown() = runBlocking {
        // Binding to port 0 gets a free port, which is released at once, so connecting to it is
        // refused.
        val closedPort = ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        val now = System.currentTimeMillis()
        val snapshot = ConditionsSnapshotService(WeatherClient("http://127.0.0.1:$closedPort")).capture(lat, lon, now)
        assertEquals("deferred", snapshot.source)
        // The failed attempt is stamped with the now passed to capture, not with the clock.
        assertEquals(now, snapshot.fetchAttemptedAt)
        assertNull(snapshot.airTempC)
        assertEquals("unknown", snapshot.barometerTrend)
        // Sun and moon still come from local calculation.
        assertNotNull(snapshot.moonPhase)
    }

    @Test
    fun captureForecastGivesTheNoonSnapshotDailySummaryAndSixBands() = runBlocking {
        val zone = ZoneId.systemDefault()
        // Two days ahead in the system zone, with the start at 06:00 local time.
        val day = LocalDate.now(zone).plusDays(2)
        val start = day.atTime(6, 0).atZone(zone).toInstant().toEpochMilli()
        val bundle = ConditionsSnapshotService(WeatherClient(standIn.baseUrl)).captureForecast(lat, lon, start)!!

        // The snapshot is stamped at noon of the day even though the start was 06:00.
        assertEquals(day.atTime(12, 0).atZone(zone).toInstant().toEpochMilli(), bundle.snapshot.capturedAt)
        assertEquals("open-meteo-forecast", bundle.snapshot.source)
        assertEquals(bundle.biteRating.stars, bundle.snapshot.biteRating)
        assertTrue(bundle.summary.tempMinC!! <= bundle.summary.tempMaxC!!)
        assertNotNull(bundle.summary.precipitationProbabilityPct)
        // Six three-hour bands run from 04:00 to 22:00.
        assertEquals(listOf(4 to 7, 7 to 10, 10 to 13, 13 to 16, 16 to 19, 19 to 22), bundle.hourlyBands.map { it.startHour to it.endHour })
    }
}
