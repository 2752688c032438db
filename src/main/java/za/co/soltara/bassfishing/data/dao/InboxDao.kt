/*
 * Declares Room access to inbox_items: inserting received items, setting read and handled flags,
 * deleting, and looking items up by relay item id or trip. Inserts skip any row that breaks a
 * constraint instead of failing.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.InboxItem

/**
 * One-shot reads and writes suspend; the Flow methods re-emit on every change.
 */
@Dao
interface InboxDao {
    /**
     * With IGNORE, a skipped insert returns -1 instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(item: InboxItem): Long

    /**
     * The returned list holds one id per input item, in input order, with -1 for each item that
     * was skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(items: List<InboxItem>): List<Long>

    @Query("UPDATE inbox_items SET isRead = 1 WHERE id = :id")
    suspend fun markRead(id: Long)

    @Query("UPDATE inbox_items SET isRead = 1 WHERE isRead = 0")
    suspend fun markAllRead()

    @Query("UPDATE inbox_items SET handled = 1 WHERE id = :id")
    suspend fun markHandled(id: Long)

    @Query("DELETE FROM inbox_items WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("DELETE FROM inbox_items")
    suspend fun deleteAll()

    @Query("SELECT * FROM inbox_items ORDER BY receivedAt DESC")
    fun observeAll(): Flow<List<InboxItem>>

    @Query("SELECT * FROM inbox_items WHERE isRead = 0 ORDER BY receivedAt DESC")
    fun observeUnread(): Flow<List<InboxItem>>

    @Query("SELECT COUNT(*) FROM inbox_items WHERE isRead = 0")
    fun observeUnreadCount(): Flow<Int>

    /**
     * LIMIT 1 returns a single row even if several share the relay id; null when none match.
     */
    @Query("SELECT * FROM inbox_items WHERE relayItemId = :relayItemId LIMIT 1")
    suspend fun findByRelayId(relayItemId: String): InboxItem?

    @Query("SELECT * FROM inbox_items WHERE tripId = :tripId ORDER BY receivedAt DESC")
    suspend fun findByTrip(tripId: String): List<InboxItem>
}
