/*
 * Declares Room access to the hooks table: suspend calls for inserts, updates, deletes and
 * lookups, and Flow queries that re-emit the table as it changes.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.Hook

@Dao
interface HookDao {
    @Insert
    suspend fun insert(hook: Hook): Long

    @Update
    suspend fun update(hook: Hook)

    @Query("DELETE FROM hooks WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Active hooks sort before inactive ones, then by display name.
     */
    @Query("SELECT * FROM hooks ORDER BY active DESC, displayName ASC")
    fun observeAll(): Flow<List<Hook>>

    @Query("SELECT * FROM hooks WHERE active = 1 ORDER BY displayName ASC")
    fun observeActive(): Flow<List<Hook>>

    @Query("SELECT * FROM hooks")
    suspend fun findAll(): List<Hook>

    @Query("SELECT * FROM hooks WHERE id = :id")
    suspend fun findById(id: Long): Hook?
}
