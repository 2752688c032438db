/*
 * Plain result holding three counts, live trips and a server time, with no serialization
 * annotation.
 */
package za.co.soltara.bassfishing.relay

data class InboxSyncSummary(
    val newItems: Int,
    val buddiesAdded: Int,
    val rsvpUpdates: Int,
    val liveTrips: List<LiveTripDto>,
    val serverTime: String,
)
