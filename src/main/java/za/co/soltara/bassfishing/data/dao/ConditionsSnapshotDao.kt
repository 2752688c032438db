/*
 * Declares the Room operations on the conditions_snapshots table, which Room implements.
 * findDeferred returns only rows whose source is 'deferred', oldest capturedAt first.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot

/**
 * Weather snapshots; every method suspends.
 */
@Dao
interface ConditionsSnapshotDao {
    /**
     * Returns the new row id.
     */
    @Insert
    suspend fun insert(snapshot: ConditionsSnapshot): Long

    @Update
    suspend fun update(snapshot: ConditionsSnapshot)

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM conditions_snapshots WHERE id = :id")
    suspend fun findById(id: Long): ConditionsSnapshot?

    @Query("SELECT * FROM conditions_snapshots WHERE source = 'deferred' ORDER BY capturedAt ASC")
    suspend fun findDeferred(): List<ConditionsSnapshot>
}
