package za.co.soltara.bassfishing.ui.trips

/** A picked location with its optional distance and time limits. */
data class PendingPick(
    val locationId: Long,
    val maxKm: Int?,
    val availableHours: Int?
)
