package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key allows each amenity once per location. Deleting a FishingLocation also deletes
 * its amenity rows.
 */
@Entity(
    tableName = "location_amenities",
    primaryKeys = ["locationId", "amenity"],
    foreignKeys = [
        ForeignKey(entity = FishingLocation::class, parentColumns = ["id"], childColumns = ["locationId"], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("locationId")],
)
data class LocationAmenity(
    val locationId: Long,
    val amenity: String,
)
