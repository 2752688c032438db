/*
 * Room row for one fishing trip in the trips table: start and optional end times, an optional
 * location and launch coordinates, default tackle, a conditions snapshot link, and fields for
 * external and live-shared trips.
 */
package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A FishingLocation still referenced by any trip cannot be deleted (RESTRICT), while deleting a
 * sub-spot, line or conditions snapshot sets the matching column here to null. Each foreign key
 * column is indexed so those checks on the parent side avoid scanning this table.
 */
@Entity(
    tableName = "trips",
    foreignKeys = [
        ForeignKey(entity = FishingLocation::class, parentColumns = ["id"], childColumns = ["locationId"], onDelete = ForeignKey.RESTRICT),
        ForeignKey(entity = SubSpot::class, parentColumns = ["id"], childColumns = ["accessSubspotId"], onDelete = ForeignKey.SET_NULL),
        ForeignKey(entity = Line::class, parentColumns = ["id"], childColumns = ["defaultLineId"], onDelete = ForeignKey.SET_NULL),
        ForeignKey(entity = ConditionsSnapshot::class, parentColumns = ["id"], childColumns = ["conditionsSnapshotId"], onDelete = ForeignKey.SET_NULL),
    ],
    indices = [
        Index("locationId"),
        Index("accessSubspotId"),
        Index("defaultLineId"),
        Index("conditionsSnapshotId"),
        Index("startAt"),
        Index("isExternal"),
    ],
)
/**
 * An id of 0 lets Room assign the key on insert; startAt, anglingMode, createdAt and updatedAt
 * have no defaults, so every caller must supply them.
 */
data class Trip(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val startAt: Long,
    val endAt: Long? = null,
    val locationId: Long? = null,
    val launchLat: Double? = null,
    val launchLon: Double? = null,
    val anglingMode: String,
    val accessSubspotId: Long? = null,
    val notes: String? = null,
    /** Free-text meeting-point note. */
    val meetPointNote: String? = null,
    val defaultRod: String? = null,
    val defaultReel: String? = null,
    val defaultLineId: Long? = null,
    val conditionsSnapshotId: Long? = null,
    val createdAt: Long,
    val updatedAt: Long,
    val isLiveSharingEnabled: Boolean = false,
    val isExternal: Boolean = false,
    /** Owner handle and remote trip id of an external trip. */
    val externalOwnerHandle: String? = null,
    val externalTripId: String? = null,
    /** Display name of the external trip's water. */
    val externalWaterDisplay: String? = null,
    val remoteStartedAt: Long? = null,
    val bgLiveSharingEnabled: Boolean = false,
    /** Trip id used by the relay. */
    val relayTripId: String? = null,
)
