/*
 * Reads and writes one owner profile row, with every query pinned to id 1. find and observe yield
 * null until a row exists. The single-field updates then match nothing and change nothing, so a
 * row must be upserted first.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.OwnerProfile

/**
 * No method takes a key. The update methods each change a single field: the crash-report flag,
 * display name or handle.
 */
@Dao
interface OwnerProfileDao {
    /**
     * On a key clash SQLite's REPLACE deletes the old row and inserts this one, so every column
     * comes from the argument.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(profile: OwnerProfile)

    @Update
    suspend fun update(profile: OwnerProfile)

    @Query("UPDATE owner_profile SET displayName = :name WHERE id = 1")
    suspend fun updateDisplayName(name: String)

    @Query("UPDATE owner_profile SET handle = :handle WHERE id = 1")
    suspend fun updateHandle(handle: String?)

    @Query("UPDATE owner_profile SET crashReportsEnabled = :enabled WHERE id = 1")
    suspend fun updateCrashReportsEnabled(enabled: Boolean)

    /**
     * Returns null when no profile has been stored yet.
     */
    @Query("SELECT * FROM owner_profile WHERE id = 1 LIMIT 1")
    suspend fun find(): OwnerProfile?

    @Query("SELECT * FROM owner_profile WHERE id = 1 LIMIT 1")
    fun observe(): Flow<OwnerProfile?>
}
