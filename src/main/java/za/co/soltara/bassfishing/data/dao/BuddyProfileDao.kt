package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.BuddyProfile

/**
 * Buddies known to this device. Deactivated rows stay in the table so a buddy added again keeps
 * its id and alias.
 */
@Dao
interface BuddyProfileDao {
    @Query("SELECT * FROM buddy_profile WHERE active = 1 ORDER BY displayName ASC")
    fun observeActive(): Flow<List<BuddyProfile>>

    @Query("SELECT * FROM buddy_profile WHERE active = 1 ORDER BY displayName ASC")
    suspend fun findActive(): List<BuddyProfile>

    @Query("SELECT * FROM buddy_profile WHERE handle = :handle LIMIT 1")
    suspend fun findByHandle(handle: String): BuddyProfile?

    @Query("SELECT * FROM buddy_profile WHERE id = :id")
    suspend fun findById(id: Long): BuddyProfile?

    /** Returns the new row id, or -1 when the handle is already stored. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(profile: BuddyProfile): Long

    @Update
    suspend fun update(profile: BuddyProfile)

    @Query("UPDATE buddy_profile SET active = 0 WHERE id = :id")
    suspend fun deactivate(id: Long)

    @Query("DELETE FROM buddy_profile")
    suspend fun deleteAll()

    @Query("UPDATE buddy_profile SET lastSeenAt = :ts WHERE handle = :handle")
    suspend fun touchLastSeen(handle: String, ts: Long)

    @Query("UPDATE buddy_profile SET localAlias = :alias WHERE id = :id")
    suspend fun setLocalAlias(id: Long, alias: String?)
}
