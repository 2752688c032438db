/*
 * Builds ConditionsSnapshot rows for a place and time by joining Open-Meteo hourly readings with
 * SolunarService times, then scores them with BiteRatingService. capture serves a single moment
 * and still returns a snapshot, marked deferred, when the weather fetch gives nothing.
 * captureForecast serves a whole local day and returns null without a forecast. Both pick the
 * hourly sample nearest a target time through findHourlyIndex, read values at that index through
 * the range-checked hourValue helpers, and take the pressure trend from the sample six places
 * earlier. Each rated snapshot is built twice: once without stars to feed the rating, then again
 * carrying the stars.
 */
package za.co.soltara.bassfishing.core

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot

/**
 * Weather, sun and moon conditions for a place and time: Open-Meteo readings through [openMeteo],
 * solunar times from [SolunarService] and a bite rating from [BiteRatingService].
 */
class ConditionsSnapshotService(private val openMeteo: WeatherClient) {

    /**
     * Sun, moon and solunar fields come from SolunarService whether or not the weather fetch
     * succeeds; only the weather fields go null when it fails.
     */
    suspend fun capture(latitude: Double, longitude: Double, timestampMs: Long): ConditionsSnapshot {
        val time = Instant.ofEpochMilli(timestampMs).atZone(ZoneId.systemDefault())
        val report = SolunarService.compute(latitude, longitude, time)
        val response = openMeteo.fetch(latitude, longitude)
        // hourIndex stays null when the hourly time list is empty or none of its labels parse, and
        // every hourly value then reads as null.
        val hourIndex = if (response != null) findHourlyIndex(timestampMs, response.hourly.time) else null
        // The trend compares the pressure at the chosen hour with the sample six hours earlier.
        val pressure = if (response != null) hourValueDouble(response.hourly.pressureMsl, hourIndex)?.let { it / 10.0 } else null
        val previousPressure = if (response != null) {
            hourValueDouble(response.hourly.pressureMsl, hourIndex?.let { it - 6 })?.let { it / 10.0 }
        } else {
            null
        }
        // Dividing by 10 turns the hPa series into kPa, so the 0.05 thresholds mean half a
        // hectopascal. Example: 1013.2 hPa now and 1012.4 hPa six samples back give 101.32 -
        // 101.24 = 0.08, which is rising. When hourIndex is below 6, the earlier read gives null
        // and the trend stays unknown.
        val pressureChange = if (pressure != null && previousPressure != null) pressure - previousPressure else null
        var pressureTrend = "unknown"
        if (pressureChange != null) {
            if (pressureChange > 0.05) {
                pressureTrend = "rising"
            } else if (pressureChange < -0.05) {
                pressureTrend = "falling"
            } else if (abs(pressureChange) <= 0.05) {
                pressureTrend = "steady"
            }
        }
        val cloudCover = if (response != null) hourValueInt(response.hourly.cloudCover, hourIndex) else null
        val precipitation = if (response != null) hourValueDouble(response.hourly.precipitation, hourIndex) else null
        // Without a response the source is "deferred" and deferredAtMs carries the requested
        // timestamp; with one, deferredAtMs is null.
        val source = if (response != null) "open-meteo" else "deferred"
        // Temperature and wind come from current_weather, the conditions at fetch time, not from
        // the hourly sample nearest timestampMs as pressure, cloud and rain do.
        val temperature = response?.current?.temperature
        val windSpeed = response?.current?.windspeed
        // toInt truncates toward zero, e.g. 247.9 becomes 247.
        val windDirection = response?.current?.winddirection?.toInt()
        val sunriseMs = report.sunrise?.toEpochMilli()
        val sunsetMs = report.sunset?.toEpochMilli()
        val moonPhase = report.moonPhase.displayName
        val moonIllumination = report.moonIlluminationPct
        // Only the first major and first minor window of the report are stored; any later windows
        // are dropped.
        val majorStartMs = report.majorWindows.firstOrNull()?.start?.toEpochMilli()
        val majorEndMs = report.majorWindows.firstOrNull()?.end?.toEpochMilli()
        val minorStartMs = report.minorWindows.firstOrNull()?.start?.toEpochMilli()
        val minorEndMs = report.minorWindows.firstOrNull()?.end?.toEpochMilli()
        val deferredAtMs = if (response == null) timestampMs else null
        // This copy has null stars and is used only so BiteRatingService can score the assembled
        // conditions at capturedAt.
        val snapshot = ConditionsSnapshot(
            0L, timestampMs, source, latitude, longitude, temperature, pressure, pressureTrend, pressureChange,
            windSpeed, windDirection, cloudCover, precipitation, sunriseMs, sunsetMs, moonPhase, moonIllumination,
            majorStartMs, majorEndMs, minorStartMs, minorEndMs, null, deferredAtMs,
        )
        val stars = BiteRatingService.compute(snapshot, Instant.ofEpochMilli(snapshot.capturedAt)).stars
        return ConditionsSnapshot(
            0L, timestampMs, source, latitude, longitude, temperature, pressure, pressureTrend, pressureChange,
            windSpeed, windDirection, cloudCover, precipitation, sunriseMs, sunsetMs, moonPhase, moonIllumination,
            majorStartMs, majorEndMs, minorStartMs, minorEndMs, stars, deferredAtMs,
        )
    }

    suspend fun captureForecast(latitude: Double, longitude: Double, startMs: Long): ForecastBundle? {
        val zone = ZoneId.systemDefault()
        val time = Instant.ofEpochMilli(startMs).atZone(zone)
        // The local calendar day of startMs in the device zone, e.g. "2024-06-21", is the one day
        // requested.
        val date = DateTimeFormatter.ISO_LOCAL_DATE.format(time)
        // No forecast for that date means no bundle at all, unlike capture's deferred fallback.
        val response = openMeteo.fetchForecast(latitude, longitude, date) ?: return null
        // The day's summary snapshot is taken at local noon.
        val noonMs = time.toLocalDate().atTime(12, 0).atZone(zone).toInstant().toEpochMilli()
        val hourly = response.hourly
        val noonIndex = findHourlyIndex(noonMs, hourly.time)
        val pressureMsl = hourly.pressureMsl
        val pressure = hourValueDouble(pressureMsl, noonIndex)?.let { it / 10.0 }
        val previousPressure = hourValueDouble(pressureMsl, noonIndex?.let { it - 6 })?.let { it / 10.0 }
        val pressureChange = if (pressure != null && previousPressure != null) pressure - previousPressure else null
        val pressureTrend = if (pressureChange != null) {
            when {
                pressureChange > 0.05 -> "rising"
                pressureChange < -0.05 -> "falling"
                abs(pressureChange) <= 0.05 -> "steady"
                else -> "unknown"
            }
        } else {
            "unknown"
        }
        val temperature2m = hourly.temperature2m
        val temperature = hourValueDouble(temperature2m, noonIndex)
        val windSpeed10m = hourly.windSpeed10m
        val windSpeed = hourValueDouble(windSpeed10m, noonIndex)
        val cloudCoverValues = hourly.cloudCover
        val cloudCover = hourValueInt(cloudCoverValues, noonIndex)
        val precipitationValues = hourly.precipitation
        val precipitation = hourValueDouble(precipitationValues, noonIndex)
        val report = SolunarService.compute(latitude, longitude, time)
        val sunriseMs = report.sunrise?.toEpochMilli()
        val sunsetMs = report.sunset?.toEpochMilli()
        val moonPhase = report.moonPhase.displayName
        val moonIllumination = report.moonIlluminationPct
        val majorStartMs = report.majorWindows.firstOrNull()?.start?.toEpochMilli()
        val majorEndMs = report.majorWindows.firstOrNull()?.end?.toEpochMilli()
        val minorStartMs = report.minorWindows.firstOrNull()?.start?.toEpochMilli()
        val minorEndMs = report.minorWindows.firstOrNull()?.end?.toEpochMilli()
        // Forecast snapshots carry no wind direction, since the hourly series has none, and no
        // deferral timestamp.
        val snapshot = ConditionsSnapshot(
            0L, noonMs, "open-meteo-forecast", latitude, longitude, temperature, pressure, pressureTrend,
            pressureChange, windSpeed, null, cloudCover, precipitation, sunriseMs, sunsetMs, moonPhase,
            moonIllumination, majorStartMs, majorEndMs, minorStartMs, minorEndMs, null, null,
        )
        val rating: BiteRating = BiteRatingService.compute(snapshot, Instant.ofEpochMilli(noonMs))
        // daily and each of its lists may be absent, so every summary field can be null;
        // firstOrNull takes the single requested day.
        val daily = response.daily
        val summary = DailyForecastSummary(
            daily?.tempMin?.firstOrNull(),
            daily?.tempMax?.firstOrNull(),
            daily?.precipitationSum?.firstOrNull(),
            daily?.precipitationProbabilityMax?.firstOrNull(),
            daily?.windSpeedMax?.firstOrNull(),
        )
        val bands = ArrayList<HourlyBiteBand>()
        // Three-hour bands, each rated at the half hour after its first hour.
        for (startHour in listOf(4, 7, 10, 13, 16, 19)) {
            // Example: the 7 to 10 band is rated at 08:30. That lies midway between two hourly
            // samples, and findHourlyIndex keeps the first of equal distances, so with ascending
            // times it reads the 08:00 sample.
            val bandMs = time.toLocalDate().atTime(startHour + 1, 30).atZone(zone).toInstant().toEpochMilli()
            val bandIndex = findHourlyIndex(bandMs, hourly.time)
            // A band whose index is null is left out, so bands can hold fewer than six entries, or
            // none.
            val band = if (bandIndex != null) {
                val bandPressure = hourValueDouble(pressureMsl, bandIndex)?.let { it / 10.0 }
                // If fewer than six samples precede bandIndex, this index is negative, the change
                // is null and the band's trend is unknown.
                val bandPreviousPressure = hourValueDouble(pressureMsl, bandIndex - 6)?.let { it / 10.0 }
                val bandPressureChange = if (bandPressure != null && bandPreviousPressure != null) {
                    bandPressure - bandPreviousPressure
                } else {
                    null
                }
                val bandPressureTrend = if (bandPressureChange != null) {
                    when {
                        bandPressureChange > 0.05 -> "rising"
                        bandPressureChange < -0.05 -> "falling"
                        abs(bandPressureChange) <= 0.05 -> "steady"
                        else -> "unknown"
                    }
                } else {
                    "unknown"
                }
                // Sun and moon fields are shared with the day's report, so bands differ only in
                // time and weather readings.
                val bandSnapshot = ConditionsSnapshot(
                    0L, bandMs, "open-meteo-forecast", latitude, longitude,
                    hourValueDouble(temperature2m, bandIndex), bandPressure, bandPressureTrend, bandPressureChange,
                    hourValueDouble(windSpeed10m, bandIndex), null, hourValueInt(cloudCoverValues, bandIndex),
                    hourValueDouble(precipitationValues, bandIndex), sunriseMs, sunsetMs, moonPhase,
                    moonIllumination, majorStartMs, majorEndMs, minorStartMs, minorEndMs, null, null,
                )
                val bandRating = BiteRatingService.compute(bandSnapshot, Instant.ofEpochMilli(bandMs))
                HourlyBiteBand(startHour, startHour + 3, bandRating)
            } else {
                null
            }
            if (band != null) {
                bands.add(band)
            }
        }
        // Same values as snapshot with rating.stars filled in; the BiteRating returned beside it
        // is the one computed from the star-less copy.
        val ratedSnapshot = ConditionsSnapshot(
            0L, noonMs, "open-meteo-forecast", latitude, longitude, temperature, pressure, pressureTrend,
            pressureChange, windSpeed, null, cloudCover, precipitation, sunriseMs, sunsetMs, moonPhase,
            moonIllumination, majorStartMs, majorEndMs, minorStartMs, minorEndMs, rating.stars, null,
        )
        return ForecastBundle(ratedSnapshot, rating, report, summary, bands)
    }

    companion object {

        /**
         * Null for a null or out-of-range index, so callers can pass index - 6 without checking; a
         * null element in the series also comes back as null.
         */
        @JvmStatic
        fun hourValueDouble(values: List<Double?>, index: Int?): Double? {
            return if (index == null || index < 0 || index >= values.size) null else values.get(index)
        }

        @JvmStatic
        fun hourValueInt(values: List<Int?>, index: Int?): Int? {
            return if (index == null || index < 0 || index >= values.size) null else values.get(index)
        }

        /**
         * Open-Meteo labels carry no offset, so they are read as local time in the device zone; a
         * string that fails that parse is tried as an ISO instant, and anything else gives null.
         */
        @JvmStatic
        fun parseOpenMeteoLocalTime(raw: String?): Instant? {
            if (raw == null) return null
            return runCatching {
                LocalDateTime.parse(raw).atZone(ZoneId.systemDefault()).toInstant()
            }
                .getOrNull()
                ?: runCatching { Instant.parse(raw) }.getOrNull()
        }

        /**
         * Linear scan for the label closest to targetMs in whole seconds; e.g. a 13:20 target
         * against 13:00 and 14:00 gives diffs of 1200 and 2400, so 13:00 wins. Unparseable labels
         * are skipped, a list with no parseable label gives null, and the strict comparison keeps
         * the earlier index on ties.
         */
        @JvmStatic
        fun findHourlyIndex(targetMs: Long, times: List<String>): Int? {
            val targetSec = targetMs / 1000L
            var bestIdx: Int? = null
            var bestDiff = Long.MAX_VALUE
            for ((idx, label) in times.withIndex()) {
                val instant = parseOpenMeteoLocalTime(label) ?: continue
                val diff = kotlin.math.abs(instant.epochSecond - targetSec)
                if (diff < bestDiff) {
                    bestDiff = diff
                    bestIdx = idx
                }
            }
            return bestIdx
        }
    }
}
