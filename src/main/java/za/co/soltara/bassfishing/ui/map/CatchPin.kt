package za.co.soltara.bassfishing.ui.map

/** A catch's map position together with its water and catch details. */
data class CatchPin(
    val catchId: Long,
    val lat: Double,
    val lon: Double,
    val species: String,
    val locationId: Long,
    val locationName: String,
    val caughtAt: Long,
    val lengthCm: Double?,
    val weightKg: Double?,
    val lureName: String?,
)
