package za.co.soltara.bassfishing.data.dao

/** Per-location aggregate of catch data: catch count, biggest weight and
 *  length, and the most recent trip time. */
data class LocationCatchSummary(
    val locationId: Long,
    val catchCount: Int,
    val biggestWeightKg: Double?,
    val biggestLengthCm: Double?,
    val lastTripAt: Long?,
)
