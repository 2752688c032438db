/*
 * Declares Room queries over shopping_list_items, including lookups for a still unpurchased,
 * auto-suggested item tied to a given hook or lure.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.ShoppingListItem

/**
 * One-shot reads and writes suspend; the Flow methods re-emit on every change.
 */
@Dao
interface ShoppingListItemDao {
    @Insert
    suspend fun insert(item: ShoppingListItem): Long

    @Update
    suspend fun update(item: ShoppingListItem)

    @Query("DELETE FROM shopping_list_items WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Auto-suggested items come before manual ones, newest first within each group.
     */
    @Query("SELECT * FROM shopping_list_items WHERE purchased = 0 ORDER BY autoSuggested DESC, createdAt DESC")
    fun observePending(): Flow<List<ShoppingListItem>>

    /**
     * Unpurchased items come first, then purchased ones, each group newest first.
     */
    @Query("SELECT * FROM shopping_list_items ORDER BY purchased ASC, createdAt DESC")
    fun observeAll(): Flow<List<ShoppingListItem>>

    @Query(
        """
        SELECT * FROM shopping_list_items
        WHERE hookId = :hookId AND purchased = 0 AND autoSuggested = 1
        LIMIT 1
    """,
    )
    /**
     * Returns null when nothing matches. With several matches, LIMIT 1 without ORDER BY returns
     * one of them, with no order guaranteed.
     */
    suspend fun findActiveAutoForHook(hookId: Long): ShoppingListItem?

    @Query(
        """
        SELECT * FROM shopping_list_items
        WHERE lureId = :lureId AND purchased = 0 AND autoSuggested = 1
        LIMIT 1
    """,
    )
    suspend fun findActiveAutoForLure(lureId: Long): ShoppingListItem?
}
