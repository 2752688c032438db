/*
 * Pairs a month number with an integer count as one row.
 */
package za.co.soltara.bassfishing.data.dao

data class StatsMonthRow(
    val month: Int,
    val cnt: Int,
)
