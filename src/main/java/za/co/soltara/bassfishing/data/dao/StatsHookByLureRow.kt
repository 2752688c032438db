package za.co.soltara.bassfishing.data.dao

/** Catch count per (lure, hook) pairing. */
data class StatsHookByLureRow(
    val lureId: Long,
    val lureName: String,
    val hookId: Long,
    val hookName: String,
    val hookStyle: String,
    val hookSize: String?,
    val cnt: Int,
)
