package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.RetailerLink

/**
 * Retailer search links, kept in sortOrder.
 */
@Dao
interface RetailerLinkDao {
    @Query("SELECT * FROM retailer_links ORDER BY sortOrder ASC, id ASC")
    fun observeAll(): Flow<List<RetailerLink>>

    /** The first active retailer, or null when none is active. */
    @Query("SELECT * FROM retailer_links WHERE active = 1 ORDER BY sortOrder ASC, id ASC LIMIT 1")
    fun observeActive(): Flow<RetailerLink?>

    @Insert
    suspend fun insert(link: RetailerLink): Long

    @Update
    suspend fun update(link: RetailerLink)

    @Query("DELETE FROM retailer_links WHERE id = :id")
    suspend fun deleteById(id: Long)
}
