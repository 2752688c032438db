package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Single-row owner profile.
 */
@Entity(tableName = "owner_profile")
data class OwnerProfile(
    @PrimaryKey val id: Long = 1L,
    val displayName: String,
    val handle: String? = null,
    val createdAt: Long,
    /** Opt-in for crash reporting. Defaults to false. */
    val crashReportsEnabled: Boolean = false,
)
