package za.co.soltara.bassfishing.data.dao

/** Per-lure ZAR cost and count. */
data class StatsLureCostRow(
    val lureId: Long,
    val displayName: String,
    val costZar: Double,
    val cnt: Int,
)
