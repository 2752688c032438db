/*
 * Pairs a lure id with a hit count and an optional reason.
 */
package za.co.soltara.bassfishing.ui.catchentry

data class LureSuggestionRow(
    val lureId: Long,
    val hitCount: Int,
    val reason: String?,
)
