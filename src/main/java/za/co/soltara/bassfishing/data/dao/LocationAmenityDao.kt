package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

import za.co.soltara.bassfishing.data.entity.LocationAmenity

/**
 * Data access for [LocationAmenity]. An amenity is just its
 * (locationId, amenity) pair; [replaceAmenities] swaps a location's set
 * by delete-then-reinsert.
 */
@Dao
interface LocationAmenityDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(amenities: List<LocationAmenity>)

    @Query("DELETE FROM location_amenities WHERE locationId = :locationId")
    suspend fun deleteAllForLocation(locationId: Long)

    /** Reactive feed of every amenity row. */
    @Query("SELECT * FROM location_amenities ORDER BY locationId ASC, amenity ASC")
    fun observeAll(): Flow<List<LocationAmenity>>

    /** Replace the full amenity set for a single location: delete all, then
     *  insert each given tag once. */
    @Transaction
    suspend fun replaceAmenities(locationId: Long, amenities: List<String>) {
        // The old set is removed first, so the given list becomes the whole set.
        deleteAllForLocation(locationId)
        // An empty list leaves the location with no amenities and skips an empty insert.
        if (amenities.isEmpty()) return
        // Duplicates are dropped, keeping first-seen order. For example, ["toilets", "toilets",
        // "parking"] inserts two rows.
        insertAll(amenities.toMutableSet().toList().map { LocationAmenity(locationId, it) })
    }

    /** Every amenity tag at a location, returned as strings so callers don't
     *  have to map. */
    @Query("SELECT amenity FROM location_amenities WHERE locationId = :locationId ORDER BY amenity ASC")
    suspend fun amenitiesFor(locationId: Long): List<String>
}
