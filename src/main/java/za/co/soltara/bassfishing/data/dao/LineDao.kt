/*
 * Declares Room access to the lines table; the list queries put active lines first and order by
 * line type, then pound test, and deletion is by id.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.Line

/**
 * One-shot reads and writes suspend. The two Flow methods are observed instead of queried
 * once.
 */
@Dao
interface LineDao {
    @Query("SELECT * FROM lines ORDER BY active DESC, lineType ASC, poundTest ASC")
    fun observeAll(): Flow<List<Line>>

    @Query("SELECT * FROM lines WHERE active = 1 ORDER BY lineType ASC, poundTest ASC")
    fun observeActive(): Flow<List<Line>>

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM lines WHERE id = :id")
    suspend fun findById(id: Long): Line?

    @Query("SELECT * FROM lines")
    suspend fun findAll(): List<Line>

    /**
     * Returns the row id of the inserted line.
     */
    @Insert
    suspend fun insert(line: Line): Long

    @Update
    suspend fun update(line: Line)

    @Query("DELETE FROM lines WHERE id = :id")
    suspend fun deleteById(id: Long)
}
