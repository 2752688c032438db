/*
 * Declares Room queries for the subspots table: suspending one-shot writes and lookup by id, and
 * two Flows of a location's sub-spots sorted by name.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.SubSpot

/**
 * Queries for sub-spots inside a fishing location.
 */
@Dao
interface SubSpotDao {
    @Query("DELETE FROM subspots WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Suspends and returns null when no row has that id.
     */
    @Query("SELECT * FROM subspots WHERE id = :id")
    suspend fun findById(id: Long): SubSpot?

    @Insert
    suspend fun insert(subSpot: SubSpot): Long

    /**
     * Sub-spots of a location that are access points, filtered by a text query.
     */
    @Query("SELECT * FROM subspots WHERE locationId = :locationId AND spotType = 'Access point' AND name LIKE '%' || :query || '%' ORDER BY name ASC")
    fun observeAccessPoints(locationId: Long, query: String): Flow<List<SubSpot>>

    /**
     * Returns every sub-spot whose locationId matches, with no spot-type filter; an unknown
     * location emits an empty list.
     */
    @Query("SELECT * FROM subspots WHERE locationId = :locationId ORDER BY name ASC")
    fun observeForLocation(locationId: Long): Flow<List<SubSpot>>

    @Update
    suspend fun update(subSpot: SubSpot)
}
