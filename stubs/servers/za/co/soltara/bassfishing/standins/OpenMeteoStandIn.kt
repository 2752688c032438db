// Stand-in for the Open-Meteo forecast API (api.open-meteo.com cannot be reached here): a small HTTP
// server on 127.0.0.1 answering GET /v1/forecast in the API's JSON shape. Every value is computed
// from the request: the coordinates, the date range (start_date/end_date, or past_days and
// forecast_days around today), the time zone and the requested hourly/daily variables. Point the
// app's WeatherClient at [baseUrl] (system property WeatherClient.BASE_URL_PROPERTY).
package za.co.soltara.bassfishing.standins

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class OpenMeteoStandIn {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): OpenMeteoStandIn {
        server.createContext("/v1/forecast") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        // Any parameter other than those read below is ignored here, so unit options such as
        // temperature_unit or wind_speed_unit change nothing, while Open-Meteo converts its values
        // by them.
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val (status, body) = try {
            200 to forecast(query)
        } catch (e: IllegalArgumentException) {
            400 to buildJsonObject { put("error", true); put("reason", e.message) }.toString()
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun forecast(q: Map<String, String>): String {
        val lat = q["latitude"]?.toDoubleOrNull() ?: throw IllegalArgumentException("Parameter 'latitude' is required")
        val lon = q["longitude"]?.toDoubleOrNull() ?: throw IllegalArgumentException("Parameter 'longitude' is required")
        require(lat in -90.0..90.0 && lon in -180.0..180.0) { "Latitude must be in range of -90 to 90°. Given: $lat." }
        // An "auto" time zone becomes GMT here; Open-Meteo instead resolves "auto" to the local
        // zone of the given coordinates.
        val zone = q["timezone"]?.takeIf { it.isNotEmpty() && it != "auto" }?.let { ZoneId.of(it) } ?: ZoneId.of("GMT")
        val today = LocalDate.now(zone)
        val first = q["start_date"]?.let(LocalDate::parse) ?: today.minusDays(q["past_days"]?.toLong() ?: 0)
        val last = q["end_date"]?.let(LocalDate::parse)
            ?: today.plusDays((q["forecast_days"]?.toLong() ?: 7) - 1)
        require(!last.isBefore(first)) { "End-date must be larger or equal than start-date" }
        val hours = generateSequence(first.atStartOfDay()) { it.plusHours(1) }
            .takeWhile { it.toLocalDate() <= last }.toList()
        val hourly = q["hourly"]?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
        val daily = q["daily"]?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
        val now = ZonedDateTime.now(zone).toLocalDateTime()

        return buildJsonObject {
            put("latitude", lat)
            put("longitude", lon)
            put("timezone", zone.id)
            put("utc_offset_seconds", zone.rules.getOffset(now).totalSeconds)
            if (q["current_weather"] == "true") putJsonObject("current_weather") {
                val t = now.withMinute(now.minute / 15 * 15).withSecond(0).withNano(0)
                put("time", t.format(ISO_MINUTE))
                put("temperature", round1(temperature(lat, lon, t)))
                put("windspeed", round1(windSpeed(lat, lon, t)))
                put("winddirection", windDirection(lat, lon, t))
                put("weathercode", if (precipitation(lat, lon, t) > 0) 61 else if (cloudCover(lat, lon, t) > 50) 3 else 0)
                // is_day here depends only on the clock hour in the chosen zone being 6 through
                // 17, whereas Open-Meteo derives it from whether the sun is up at the coordinates.
                put("is_day", if (t.hour in 6..17) 1 else 0)
            }
            if (hourly.isNotEmpty()) putJsonObject("hourly") {
                put("time", JsonArray(hours.map { JsonPrimitive(it.format(ISO_MINUTE)) }))
                for (name in hourly) {
                    put(name, JsonArray(hours.map { JsonPrimitive(hourValue(name, lat, lon, it)) }))
                }
            }
            if (daily.isNotEmpty()) putJsonObject("daily") {
                val days = generateSequence(first) { it.plusDays(1) }.takeWhile { it <= last }.toList()
                put("time", JsonArray(days.map { JsonPrimitive(it.toString()) }))
                for (name in daily) {
                    put(name, JsonArray(days.map { JsonPrimitive(dayValue(name, lat, lon, it)) }))
                }
            }
        }.toString()
    }

    private fun hourValue(name: String, lat: Double, lon: Double, t: LocalDateTime): Number = when (name) {
        "temperature_2m" -> round1(temperature(lat, lon, t))
        "pressure_msl" -> round1(pressure(lat, lon, t))
        "cloud_cover", "cloudcover" -> cloudCover(lat, lon, t)
        "precipitation" -> round1(precipitation(lat, lon, t))
        "wind_speed_10m", "windspeed_10m" -> round1(windSpeed(lat, lon, t))
        "wind_direction_10m", "winddirection_10m" -> windDirection(lat, lon, t)
        else -> throw IllegalArgumentException("Cannot initialize WeatherVariable from invalid String value $name for key hourly")
    }

    private fun dayValue(name: String, lat: Double, lon: Double, day: LocalDate): Number {
        val hours = (0 until 24).map { day.atTime(it, 0) }
        return when (name) {
            "temperature_2m_min" -> round1(hours.minOf { temperature(lat, lon, it) })
            "temperature_2m_max" -> round1(hours.maxOf { temperature(lat, lon, it) })
            "precipitation_sum" -> round1(hours.sumOf { precipitation(lat, lon, it) })
            "precipitation_probability_max" -> hours.maxOf { (cloudCover(lat, lon, it) - 20).coerceIn(0, 100) }
            "wind_speed_10m_max", "windspeed_10m_max" -> round1(hours.maxOf { windSpeed(lat, lon, it) })
            else -> throw IllegalArgumentException("Cannot initialize WeatherVariable from invalid String value $name for key daily")
        }
    }

    // Smooth functions of place and time: warmer towards the equator and in the afternoon, pressure
    // in slow waves of a few days, cloud and rain following the pressure troughs.
    private fun hoursSinceEpoch(t: LocalDateTime) = t.toLocalDate().toEpochDay() * 24.0 + t.hour + t.minute / 60.0

    private fun temperature(lat: Double, lon: Double, t: LocalDateTime) =
        28 - 0.35 * abs(lat) + 6 * sin(2 * PI * (t.hour + t.minute / 60.0 - 9) / 24) + 2 * sin(lon / 30)

    private fun pressure(lat: Double, lon: Double, t: LocalDateTime) =
        1013 + 9 * sin(2 * PI * hoursSinceEpoch(t) / 90 + lon / 40) + 3 * cos(lat / 20)

    private fun cloudCover(lat: Double, lon: Double, t: LocalDateTime) =
        ((1013 + 12 - pressure(lat, lon, t)) * 4).roundToInt().coerceIn(0, 100)

    private fun precipitation(lat: Double, lon: Double, t: LocalDateTime) =
        max(0.0, (1008 - pressure(lat, lon, t)) * 0.6)

    private fun windSpeed(lat: Double, lon: Double, t: LocalDateTime) =
        8 + abs(pressure(lat, lon, t) - 1013) * 1.5 + 4 * sin(2 * PI * (t.hour - 14) / 24)

    private fun windDirection(lat: Double, lon: Double, t: LocalDateTime) =
        ((hoursSinceEpoch(t) * 3 + lat * 5 + lon * 2) % 360 + 360).roundToInt() % 360

    private fun round1(v: Double) = (v * 10).roundToInt() / 10.0

    private companion object {
        val ISO_MINUTE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
    }
}
