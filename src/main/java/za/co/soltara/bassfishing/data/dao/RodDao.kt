/*
 * Declares Room queries for the rods table: suspending insert, update, delete and lookup by id,
 * plus two Flows that re-emit after changes.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.Rod

@Dao
interface RodDao {
    @Insert
    suspend fun insert(rod: Rod): Long

    @Update
    suspend fun update(rod: Rod)

    @Query("DELETE FROM rods WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM rods WHERE id = :id")
    suspend fun findById(id: Long): Rod?

    @Query("SELECT * FROM rods WHERE active = 1 ORDER BY name ASC")
    fun observeActive(): Flow<List<Rod>>

    /**
     * Active rods sort before inactive ones, and each group is sorted by name.
     */
    @Query("SELECT * FROM rods ORDER BY active DESC, name ASC")
    fun observeAll(): Flow<List<Rod>>
}
