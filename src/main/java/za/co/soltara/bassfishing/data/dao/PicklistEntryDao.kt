package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.PicklistEntry

/** CRUD for picklist entries. */
@Dao
interface PicklistEntryDao {
    /**
     * Entries that collide with an existing key are skipped. A second seeding pass therefore
     * leaves rows already present, including retired ones, unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(entries: List<PicklistEntry>)

    /**
     * Retire a custom entry without actually deleting it from the table.
     * Seeded rows can't be retired — the UPDATE's WHERE seeded=0 guard makes
     * that a no-op.
     */
    @Query("UPDATE picklist_entries SET active = 0 WHERE kind = :kind AND value = :value AND seeded = 0")
    suspend fun retireCustom(kind: String, value: String)

    /** Total row count. */
    @Query("SELECT COUNT(*) FROM picklist_entries")
    suspend fun count(): Int

    /**
     * All active values for a kind, sorted by `sortOrder` then value.
     */
    @Query("SELECT * FROM picklist_entries WHERE kind = :kind AND active = 1 ORDER BY sortOrder ASC, value ASC")
    fun observeKind(kind: String): Flow<List<PicklistEntry>>

    /** One-shot version that reads the value list once. */
    @Query("SELECT value FROM picklist_entries WHERE kind = :kind AND active = 1 ORDER BY sortOrder ASC, value ASC")
    suspend fun valuesFor(kind: String): List<String>
}
