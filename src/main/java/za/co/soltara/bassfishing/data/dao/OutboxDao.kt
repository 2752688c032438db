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

    @Query("SELECT * FROM outbox_items WHERE id = :id LIMIT 1")
    suspend fun findById(id: Long): OutboxItem?

    @Insert
    suspend fun insert(item: OutboxItem): Long

    /**
     * retryCount is added to, not replaced: the default 1 counts one more try, and 0 leaves it
     * unchanged. A null publicUrl keeps the stored one.
     */
    @Query("UPDATE outbox_items SET state = :state, lastAttemptAt = :now, retryCount = retryCount + :retryBump, publicUrl = COALESCE(:publicUrl, publicUrl) WHERE id = :id")
    suspend fun updateState(id: Long, state: String, now: Long, retryBump: Int = 1, publicUrl: String? = null)

    @Query("DELETE FROM outbox_items WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("DELETE FROM outbox_items WHERE state = :state AND createdAt < :cutoffMillis")
    suspend fun deleteOlderThan(state: String, cutoffMillis: Long): Int
}
