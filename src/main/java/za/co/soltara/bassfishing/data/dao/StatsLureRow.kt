/*
 * Pairs a lure id and display name with an integer count.
 */
package za.co.soltara.bassfishing.data.dao

data class StatsLureRow(
    val lureId: Long,
    val displayName: String,
    val cnt: Int,
)
