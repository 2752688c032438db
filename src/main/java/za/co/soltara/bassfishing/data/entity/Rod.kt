/*
 * Stores a rod as a Room row in "rods" with optional references to a current Line and Lure, each
 * indexed and each set to null when its parent row is deleted.
 */
package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** Persisted rod. */
@Entity(
    tableName = "rods",
    foreignKeys = [
        ForeignKey(
            // Unassociate any rods pointing at a deleted line
            // rather than blocking the delete.
            entity = Line::class,
            parentColumns = ["id"],
            childColumns = ["currentLineId"],
            onDelete = ForeignKey.SET_NULL,
        ),
        ForeignKey(
            entity = Lure::class,
            parentColumns = ["id"],
            childColumns = ["currentLureId"],
            onDelete = ForeignKey.SET_NULL,
        ),
    ],
    indices = [Index("currentLineId"), Index("currentLureId")],
)
/**
 * An id of 0 lets Room generate the key on insert, and callers must supply createdAt and updatedAt
 * because they have no defaults. When a line delete nulls currentLineId, currentLineMetres keeps
 * its value.
 */
data class Rod(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val brand: String? = null,
    val model: String? = null,
    val currentLineId: Long? = null,
    val currentLineMetres: Int? = null,
    val currentLureId: Long? = null,
    val active: Boolean = true,
    val notes: String? = null,
    val createdAt: Long,
    val updatedAt: Long,
)
