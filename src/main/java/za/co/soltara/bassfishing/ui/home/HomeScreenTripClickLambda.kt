package za.co.soltara.bassfishing.ui.home

import kotlin.Unit

/**
 * Click handler that passes the summary's trip id to the trip callback.
 */
internal class HomeScreenTripClickLambda(
    private val onTripClick: (Long) -> Unit,
    private val summary: ActiveTripSummary,
    private val classId: Int,
) :
    Function0<Unit> {
    /**
     * Both branches forward summary.tripId unchanged to the callback.
     */
    override operator fun invoke(): Unit =
        when (this.classId) {
            0 -> {
                val l = summary.tripId
                onTripClick(l)
            }

            else -> {
                val l = summary.tripId
                onTripClick(l)
            }
        }
}
