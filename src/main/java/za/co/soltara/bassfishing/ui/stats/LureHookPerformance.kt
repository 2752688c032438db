package za.co.soltara.bassfishing.ui.stats

/**
 * Represents lure hook performance data for a single lure.
 *
 * @param lureId The ID of the lure
 * @param lureName The name of the lure
 * @param totalCatches Total number of catches using this lure
 * @param topHooks List of top hooks used with this lure
 */
data class LureHookPerformance(
    val lureId: Long,
    val lureName: String,
    val totalCatches: Int,
    val topHooks: List<HookCount>,
)
