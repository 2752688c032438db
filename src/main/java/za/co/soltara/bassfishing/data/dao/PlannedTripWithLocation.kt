package za.co.soltara.bassfishing.data.dao

/** Trip joined with the location name + coords the trip is planned for. */
data class PlannedTripWithLocation(
    val id: Long,
    val plannedDate: Long,
    val endDate: Long?,
    val camping: Boolean,
    val locationId: Long?,
    val locationName: String?,
    val locationLat: Double?,
    val locationLon: Double?,
    val notes: String?,
    val maxTravelKm: Int?,
    val availableHours: Int?,
    val convertedTripId: Long?,
)
