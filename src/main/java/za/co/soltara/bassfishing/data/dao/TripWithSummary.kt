/*
 * Summarises one trip: its times, mode, location, catch count, and nullable biggest length and
 * weight.
 */
package za.co.soltara.bassfishing.data.dao

data class TripWithSummary(
    val id: Long,
    val startAt: Long,
    val endAt: Long?,
    val anglingMode: String,
    val locationName: String,
    val catchCount: Int,
    val biggestLengthCm: Double?,
    val biggestWeightKg: Double?,
)
