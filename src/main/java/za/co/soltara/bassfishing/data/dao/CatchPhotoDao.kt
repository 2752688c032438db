package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

import za.co.soltara.bassfishing.data.entity.CatchPhoto

@Dao
interface CatchPhotoDao {
    /**
     * Returns the new row id.
     */
    @Insert
    suspend fun insert(photo: CatchPhoto): Long

    @Query("DELETE FROM catch_photos WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM catch_photos WHERE id = :id")
    suspend fun findById(id: Long): CatchPhoto?

    @Query("SELECT * FROM catch_photos WHERE catchId = :catchId ORDER BY isHero DESC, capturedAt ASC")
    fun observeForCatch(catchId: Long): Flow<List<CatchPhoto>>

    @Query("SELECT * FROM catch_photos WHERE catchId = :catchId ORDER BY isHero DESC, capturedAt ASC")
    suspend fun listForCatch(catchId: Long): List<CatchPhoto>

    /**
     * Inner joins, so only photos whose catch was on a trip at this location are returned, newest
     * first, at most 60.
     */
    @Query(
        """
        SELECT p.* FROM catch_photos p
        INNER JOIN fish_catch c ON c.id = p.catchId
        WHERE c.locationId = :locationId
        ORDER BY p.createdAt DESC
        LIMIT 60
    """,
    )
    suspend fun listForLocation(locationId: Long): List<CatchPhoto>

    /**
     * LIMIT 1 returns a single row even if several photos are flagged.
     */
    @Query("SELECT * FROM catch_photos WHERE catchId = :catchId AND isHero = 1 LIMIT 1")
    suspend fun findHeroForCatch(catchId: Long): CatchPhoto?

    @Query("UPDATE catch_photos SET isHero = 0 WHERE catchId = :catchId")
    suspend fun clearHero(catchId: Long)

    @Query("UPDATE catch_photos SET isHero = 1 WHERE id = :id")
    suspend fun setHero(id: Long)

    /**
     * Atomically swap the hero flag — clear the previous hero on the catch,
     * then mark the chosen photo as the new hero.
     */
    @Transaction
    suspend fun markHero(catchId: Long, photoId: Long) {
        // Clearing must come first. Setting first would let the clear wipe the new hero as well.
        clearHero(catchId)
        setHero(photoId)
    }
}
