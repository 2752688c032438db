/*
 * Room entity for the subspots table: a named point with coordinates, type and access mode, tied
 * to a location through locationId.
 */
package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keeping id at 0 lets Room assign the key on insert.
 */
@Entity(tableName = "subspots")
data class SubSpot(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val locationId: Long,
    val name: String,
    val lat: Double,
    val lon: Double,
    val depthM: Double? = null,
    val spotType: String,
    val accessMode: String,
    val structureNotes: String? = null,
    val notes: String? = null,
)
