/*
 * Declares Room operations on the locations table, listed by name, plus a live count of catches
 * for one trip. insert returns the new row id, deleteById with a missing id does nothing, and
 * findById returns null when no row matches.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.FishingLocation

/**
 * One-shot reads and writes suspend; observeAll and countForTrip return Flows.
 */
@Dao
interface FishingLocationDao {
    @Insert
    suspend fun insert(location: FishingLocation): Long

    @Update
    suspend fun update(location: FishingLocation)

    @Query("DELETE FROM locations WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Re-emits the sorted list whenever the locations table changes.
     */
    @Query("SELECT * FROM locations ORDER BY name ASC")
    fun observeAll(): Flow<List<FishingLocation>>

    @Query("SELECT * FROM locations ORDER BY name ASC")
    suspend fun findAll(): List<FishingLocation>

    @Query("SELECT * FROM locations WHERE id = :id")
    suspend fun findById(id: Long): FishingLocation?

    /** Catches logged on a trip, re-emitted as catches change. */
    @Query("SELECT COUNT(*) FROM catches WHERE tripId = :tripId")
    fun countForTrip(tripId: Long): Flow<Int>
}
