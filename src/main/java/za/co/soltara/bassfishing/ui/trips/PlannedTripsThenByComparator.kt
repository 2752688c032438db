package za.co.soltara.bassfishing.ui.trips

import java.util.Comparator

/**
 * Applies [thenBy] first and breaks ties by the last trip time, ascending.
 * Locations without a recorded trip count as 0 and so sort first.
 */
class PlannedTripsThenByComparator(
    private val thenBy: Comparator<EnrichedLocation>,
) : Comparator<EnrichedLocation> {
    override fun compare(a: EnrichedLocation, b: EnrichedLocation): Int {
        val primary = thenBy.compare(a, b)
        // Returns 0 only when both thenBy and the last trip times tie.
        return if (primary != 0) primary else compareValues(
            a.stat?.lastTripAt ?: 0L,
            b.stat?.lastTripAt ?: 0L,
        )
    }
}
