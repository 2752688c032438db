/*
 * Defines the Room table row for a fishing location, with an optional centroid coordinate pair and
 * free-text notes.
 */
package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "locations")
data class FishingLocation(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val type: String,
    val centroidLat: Double? = null,
    val centroidLon: Double? = null,
    val accessNotes: String? = null,
    val notes: String? = null,
    val createdAt: Long,
    val updatedAt: Long,
)
