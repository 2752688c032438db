package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * Keyed by (kind, value): a value may repeat across kinds, never within one.
 */
@Entity(
    tableName = "picklist_entries",
    primaryKeys = ["kind", "value"],
    indices = [Index("kind", "sortOrder")],
)
data class PicklistEntry(
    /** Picklist kind. */
    val kind: String,

    val value: String,

    val sortOrder: Int = 0,

    /** Whether the entry is active. */
    val active: Boolean = true,

    /** True for seeded rows; false for user-added rows. */
    val seeded: Boolean = false,
)
