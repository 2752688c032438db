package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.OutboxItem

@Dao
interface OutboxDao {
    /**
     * Oldest first, so items are handled in the order they were queued.
     */
    @Query("SELECT * FROM outbox_items WHERE state = :state ORDER BY createdAt ASC")
    suspend fun findByState(state: String = "pending"): List<OutboxItem>

    /** Count of items with the given state (default "pending"), re-emitted on every change. */
    @Query("SELECT COUNT(*) FROM outbox_items WHERE state = :state")
    fun observePendingCount(state: String = "pending"): Flow<Int>

    @Query("SELECT * FROM outbox_items WHERE id = :id")
    suspend fun findById(id: Long): OutboxItem?

    @Insert
    suspend fun insert(item: OutboxItem)

    /**
     * Attempts is added to, not replaced: the default 1 counts one more try, and 0 leaves it
     * unchanged. Leaving lastError out clears any earlier error.
     */
    @Query("UPDATE outbox_items SET state = :state, updatedAt = :updatedAt, attempts = attempts + :attempts, lastError = :lastError WHERE id = :id")
    suspend fun updateState(id: Long, state: String, updatedAt: Long, attempts: Int = 1, lastError: String? = null)

    @Query("DELETE FROM outbox_items WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("DELETE FROM outbox_items WHERE state = :state AND updatedAt < :cutoff")
    suspend fun deleteOlderThan(state: String, cutoff: Long)
}
