package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A planned fishing trip: a date, optional end date and overnight-camping flag
 * plus lightweight planning context (location, max travel range, available
 * hours, free-text notes).
 *
 * [convertedTripId] links the plan to the real trip it was turned into.
 */
@Entity(
    tableName = "planned_trips",
    indices = [Index("plannedDate"), Index("locationId")],
)
/**
 * id defaults to 0 so Room generates the key on insert. A null convertedTripId means no trip is
 * linked; other nulls leave that detail unset.
 */
data class PlannedTrip(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val plannedDate: Long,
    val endDate: Long? = null,
    val camping: Boolean = false,
    val locationId: Long? = null,
    val notes: String? = null,
    val maxTravelKm: Int? = null,
    val availableHours: Int? = null,
    val convertedTripId: Long? = null,
    val createdAt: Long,
    val updatedAt: Long,
)
