package za.co.soltara.bassfishing.data.dao

/** Per-location catch count. */
data class StatsLocationRow(
    val locationId: Long,
    val name: String,
    val cnt: Int,
)
