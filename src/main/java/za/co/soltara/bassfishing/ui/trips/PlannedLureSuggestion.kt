package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.data.entity.Lure

/** A lure pick for the planner — the underlying lure plus its hit count
 *  and an optional reason. */
data class PlannedLureSuggestion(
    val lure: Lure,
    /** Number of catches on this lure. */
    val hitCount: Int,
    /** Short label describing the reason on-screen. */
    val reason: String?
)
