package za.co.soltara.bassfishing.data.dao

/** Overall headline stats: total captures plus the longest/heaviest single catch. */
data class StatsHeadline(
    val total: Int,
    val maxLen: Double?,
    val maxWeight: Double?,
)
