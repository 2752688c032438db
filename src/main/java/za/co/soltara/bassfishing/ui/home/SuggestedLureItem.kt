/*
 * Pairs a Lure with an integer hit count and an optional reason.
 */
package za.co.soltara.bassfishing.ui.home

import za.co.soltara.bassfishing.data.entity.Lure

data class SuggestedLureItem(
    val lure: Lure,
    val hitCount: Int,
    val reason: String?,
)
