/*
 * Declares Room access to the lures table: lists that re-emit on change for display, one-shot
 * reads for logic, and single-row writes keyed by id.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.Lure

/**
 * The Flow members emit on data changes; the other members are one-shot suspend calls.
 */
@Dao
interface LureDao {
    /**
     * Active rows come first because active DESC puts 1 before 0; rows with the same flag are
     * ordered by displayName.
     */
    @Query("SELECT * FROM lures ORDER BY active DESC, displayName ASC")
    fun observeAll(): Flow<List<Lure>>

    @Query("SELECT * FROM lures WHERE active = 1 ORDER BY displayName ASC")
    fun observeActive(): Flow<List<Lure>>

    @Query("SELECT * FROM lures WHERE active = 1 ORDER BY displayName ASC")
    suspend fun listActive(): List<Lure>

    @Query("SELECT * FROM lures")
    suspend fun findAll(): List<Lure>

    @Query("SELECT * FROM lures WHERE id = :id")
    suspend fun findById(id: Long): Lure?

    @Insert
    suspend fun insert(lure: Lure): Long

    @Update
    suspend fun update(lure: Lure)

    @Query("DELETE FROM lures WHERE id = :id")
    suspend fun deleteById(id: Long)
}
