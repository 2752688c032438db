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
    indices = [Index(value = ["added_at"], name = "index_buddy_profile_added_at")],
)
/**
 * Leave id at 0 so Room assigns one on insert. The active column defaults to 1 in the schema, so
 * rows inserted without it count as active.
 */
data class BuddyProfile(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,

    @ColumnInfo(name = "handle") val handle: String,

    @ColumnInfo(name = "display_name") val displayName: String,

    /** The user's private in-app nickname for this buddy. */
    @ColumnInfo(name = "local_alias") val localAlias: String? = null,

    @ColumnInfo(name = "added_at") val addedAt: Long,
    @ColumnInfo(name = "last_seen_at") val lastSeenAt: Long? = null,

    @ColumnInfo(name = "active", defaultValue = "1") val active: Boolean = true,
)
