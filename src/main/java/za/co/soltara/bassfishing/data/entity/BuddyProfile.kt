package za.co.soltara.bassfishing.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Angler the user follows locally.
 */
@Entity(
    tableName = "buddy_profile",
    indices = [Index(value = ["handle"], unique = true)],
)
/**
 * Leave id at 0 so Room assigns one on insert. The active column defaults to 1 in the schema, so
 * rows inserted without it count as active.
 */
data class BuddyProfile(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,

    val handle: String,

    val displayName: String,

    /** The user's private in-app nickname for this buddy. */
    val localAlias: String? = null,

    val addedAt: Long,
    val lastSeenAt: Long? = null,

    @ColumnInfo(defaultValue = "1") val active: Boolean = true,
)
