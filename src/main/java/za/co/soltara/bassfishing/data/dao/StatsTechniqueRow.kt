/*
 * Pairs a technique name with an integer count as one row.
 */
package za.co.soltara.bassfishing.data.dao

data class StatsTechniqueRow(
    val technique: String,
    val cnt: Int,
)
