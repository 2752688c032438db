/*
 * Bundles one trip invite's details, pairing a local numeric trip id with the relay's string id;
 * the note, handle and coordinates may be null.
 */
package za.co.soltara.bassfishing.relay

data class TripInviteContext(
    val localTripId: Long,
    val relayTripId: String,
    val waterName: String,
    val plannedAtEpochMs: Long,
    val meetPointNote: String?,
    val ownerDisplayName: String,
    val ownerHandle: String?,
    val locationCentroidLat: Double?,
    val locationCentroidLon: Double?,
    val launchLat: Double?,
    val launchLon: Double?,
)
