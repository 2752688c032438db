package za.co.soltara.bassfishing.ui.map

/** Per-water catch summary shown under the map. */
data class CatchesByWater(
    val locationId: Long,
    val locationName: String,
    val count: Int,
    val biggestLengthCm: Double?,
    val biggestWeightKg: Double?,
)
