/*
 * Defines the Room entity for one row of the catches table, which records a single fish caught on
 * a trip together with the gear, place and conditions behind it. The foreign keys decide what
 * happens when a parent row is deleted: deleting a trip also deletes its catches, and deleting a
 * lure is refused while any catch still refers to it. Deleting a line, rod, hook or conditions
 * snapshot leaves the catch in place but sets that reference to null. Share state and GPS share
 * precision are stored as plain strings, using the constants in the companion object.
 */
package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Every foreign-key column has its own index, so cascade and restrict checks on parent deletes
 * avoid full table scans; the caughtAt index serves queries that filter or sort by catch time.
 */
@Entity(
    tableName = "catches",
    foreignKeys = [
        ForeignKey(
            entity = Trip::class,
            parentColumns = ["id"],
            childColumns = ["tripId"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = Lure::class,
            parentColumns = ["id"],
            childColumns = ["lureId"],
            onDelete = ForeignKey.RESTRICT,
        ),
        ForeignKey(
            entity = Line::class,
            parentColumns = ["id"],
            childColumns = ["lineId"],
            onDelete = ForeignKey.SET_NULL,
        ),
        ForeignKey(
            entity = Rod::class,
            parentColumns = ["id"],
            childColumns = ["rodId"],
            onDelete = ForeignKey.SET_NULL,
        ),
        ForeignKey(
            entity = Hook::class,
            parentColumns = ["id"],
            childColumns = ["hookId"],
            onDelete = ForeignKey.SET_NULL,
        ),
        ForeignKey(
            entity = ConditionsSnapshot::class,
            parentColumns = ["id"],
            childColumns = ["conditionsSnapshotId"],
            onDelete = ForeignKey.SET_NULL,
        ),
    ],
    indices = [
        Index("tripId"),
        Index("lureId"),
        Index("lineId"),
        Index("rodId"),
        Index("hookId"),
        Index("conditionsSnapshotId"),
        Index("caughtAt"),
    ],
)
/**
 * An id of 0 with autoGenerate lets Room assign the key on insert; the personal-best flags are
 * stored as given and nothing here computes them.
 */
data class FishCatch(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val tripId: Long,
    val caughtAt: Long,
    val species: String,
    val lengthCm: Double? = null,
    /** Weight in kg. Null if not recorded. */
    val weightKg: Double? = null,
    val weightEstimated: Boolean = false,
    /** FK to Lure. */
    val lureId: Long,
    /** FK to Line. Null if the line was deleted or not set. */
    val lineId: Long? = null,
    /** FK to Rod. Null if the rod was deleted or unset. */
    val rodId: Long? = null,
    /** FK to Hook. Null if the hook was deleted or unselected. */
    val hookId: Long? = null,
    val technique: String,
    val structure: String? = null,
    val retrieveSpeed: String? = null,
    val waterClarity: String? = null,
    val depthM: Double? = null,
    val waterTempC: Double? = null,
    val catchLat: Double? = null,
    val catchLon: Double? = null,
    val conditionsSnapshotId: Long? = null,
    val anglingMode: String? = null,
    val hooksetLocation: String? = null,
    val released: Boolean = true,
    val lureLost: Boolean = false,
    val isPbGlobalLength: Boolean = false,
    val isPbGlobalWeight: Boolean = false,
    val isPbWaterLength: Boolean = false,
    val isPbWaterWeight: Boolean = false,
    val notes: String? = null,
    val createdAt: Long,
    val updatedAt: Long,
    val shareState: String = SHARE_STATE_NOT_SHARED,
    /** Null = not set. See GPS_PRECISION_* for known values. */
    val gpsSharePrecision: String? = null,
) {
    // Neither the shareState nor the gpsSharePrecision column is limited to these values, so any
    // string can be saved.
    companion object {
        const val SHARE_STATE_NOT_SHARED = "not_shared"
        const val SHARE_STATE_SHARED = "shared"
        const val SHARE_STATE_PUBLIC_LINK = "public_link"

        const val GPS_PRECISION_EXACT = "exact"
        const val GPS_PRECISION_APPROX_100M = "approx_100m"
        const val GPS_PRECISION_WATER_BODY = "water_body"
    }
}
