package za.co.soltara.bassfishing.core

import java.io.IOException
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Open-Meteo forecast client (`GET {baseUrl}/v1/forecast`). The base URL is the public API unless
 * the system property [BASE_URL_PROPERTY] names another server, e.g. a stand-in on this machine.
 * Times come back in the device's zone. Any network, HTTP or parse failure gives null, which the
 * conditions service records as a deferred snapshot.
 */
class WeatherClient(
    private val baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL,
) {
    private val http = OkHttpClient.Builder().callTimeout(15, TimeUnit.SECONDS).build()
    private val json = Json { ignoreUnknownKeys = true }

    /** Current weather and the hourly series for yesterday and today (yesterday feeds the 6 h pressure trend). */
    suspend fun fetch(latitude: Double, longitude: Double): OpenMeteoResponse? =
        get(
            forecastUrl(latitude, longitude)
                .addQueryParameter("current_weather", "true")
                .addQueryParameter("past_days", "1")
                .addQueryParameter("forecast_days", "1")
                .build(),
            OpenMeteoResponse.serializer(),
        )

    /** Hourly series and daily summary for one ISO date ("2024-06-21"). */
    suspend fun fetchForecast(latitude: Double, longitude: Double, date: String): OpenMeteoForecastResponse? =
        get(
            forecastUrl(latitude, longitude)
                .addQueryParameter("daily", DAILY_FIELDS)
                .addQueryParameter("start_date", date)
                .addQueryParameter("end_date", date)
                .build(),
            OpenMeteoForecastResponse.serializer(),
        )

    private fun forecastUrl(latitude: Double, longitude: Double): HttpUrl.Builder =
        "${baseUrl.trimEnd('/')}/v1/forecast".toHttpUrl().newBuilder()
            .addQueryParameter("latitude", latitude.toString())
            .addQueryParameter("longitude", longitude.toString())
            .addQueryParameter("hourly", HOURLY_FIELDS)
            .addQueryParameter("timezone", ZoneId.systemDefault().id)

    private suspend fun <T> get(url: HttpUrl, deserializer: DeserializationStrategy<T>): T? = withContext(Dispatchers.IO) {
        try {
            http.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return@use null
                json.decodeFromString(deserializer, response.body!!.string())
            }
        } catch (e: IOException) {
            null
        } catch (e: SerializationException) {
            null
        }
    }

    companion object {
        const val DEFAULT_BASE_URL = "https://api.open-meteo.com"
        const val BASE_URL_PROPERTY = "bassfishing.open_meteo_base_url"
        private const val HOURLY_FIELDS = "temperature_2m,pressure_msl,cloud_cover,precipitation,wind_speed_10m"
        private const val DAILY_FIELDS =
            "temperature_2m_min,temperature_2m_max,precipitation_sum,precipitation_probability_max,wind_speed_10m_max"
    }
}
