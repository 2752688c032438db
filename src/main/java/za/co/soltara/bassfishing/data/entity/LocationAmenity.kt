package za.co.soltara.bassfishing.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key allows each amenity once per location. Deleting a FishingLocation also deletes
 * its amenity rows.
 */
@Entity(
    tableName = "location_amenities",
    primaryKeys = ["location_id", "amenity"],
    foreignKeys = [
        ForeignKey(entity = FishingLocation::class, parentColumns = ["id"], childColumns = ["location_id"], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("location_id")],
)
data class LocationAmenity(
    @ColumnInfo(name = "location_id") val locationId: Long,
    val amenity: String,
)
