/*
 * Immutable holder of suggested lure items, a cold-start flag and owner catch count, all
 * defaulting empty.
 */
package za.co.soltara.bassfishing.ui.home

data class LureSuggestionsState(
    val items: List<SuggestedLureItem> = emptyList(),
    val coldStart: Boolean = false,
    val ownerCatchCount: Int = 0,
)
