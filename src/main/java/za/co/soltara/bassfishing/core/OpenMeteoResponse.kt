package za.co.soltara.bassfishing.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Hourly series of Open-Meteo's /v1/forecast: local times ("2024-06-21T13:00") and the value for
 * each, index by index. Pressure is in hPa, temperature in °C, wind in km/h, rain in mm.
 */
@Serializable
data class OpenMeteoHourly(
    val time: List<String>,
    @SerialName("pressure_msl") val pressureMsl: List<Double?>,
    @SerialName("cloud_cover") val cloudCover: List<Int?>,
    val precipitation: List<Double?>,
    @SerialName("temperature_2m") val temperature2m: List<Double?>,
    @SerialName("wind_speed_10m") val windSpeed10m: List<Double?>,
)

/** Daily series; one entry per requested day. */
@Serializable
data class OpenMeteoDaily(
    @SerialName("temperature_2m_min") val tempMin: List<Double?>? = null,
    @SerialName("temperature_2m_max") val tempMax: List<Double?>? = null,
    @SerialName("precipitation_sum") val precipitationSum: List<Double?>? = null,
    @SerialName("precipitation_probability_max") val precipitationProbabilityMax: List<Int?>? = null,
    @SerialName("wind_speed_10m_max") val windSpeedMax: List<Double?>? = null,
)

/** Current weather plus the hourly series around now. */
@Serializable
data class OpenMeteoResponse(
    @SerialName("current_weather") val current: OpenMeteoCurrent? = null,
    val hourly: OpenMeteoHourly,
)

/** One forecast day: its hourly series and daily summary. */
@Serializable
data class OpenMeteoForecastResponse(
    val hourly: OpenMeteoHourly,
    val daily: OpenMeteoDaily? = null,
)
