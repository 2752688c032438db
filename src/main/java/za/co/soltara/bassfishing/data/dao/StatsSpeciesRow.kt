package za.co.soltara.bassfishing.data.dao

/** Stats aggregation result rows. */
data class StatsSpeciesRow(
    val species: String,
    val cnt: Int,
    val maxLen: Double?,
    val maxWeight: Double?,
)
