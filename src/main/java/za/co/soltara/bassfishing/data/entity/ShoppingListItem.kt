/*
 * Room entity for rows of shopping_list_items, each an item to buy that may point at a Lure and a
 * Hook through nullable id columns.
 */
package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a referenced lure or hook sets lureId or hookId to null instead of deleting the item,
 * which is why both columns are nullable.
 */
@Entity(
    tableName = "shopping_list_items",
    foreignKeys = [
        ForeignKey(
            entity = Lure::class,
            parentColumns = ["id"],
            childColumns = ["lureId"],
            onDelete = ForeignKey.SET_NULL,
        ),
        ForeignKey(
            entity = Hook::class,
            parentColumns = ["id"],
            childColumns = ["hookId"],
            onDelete = ForeignKey.SET_NULL,
        ),
    ],
)
data class ShoppingListItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val description: String,
    val lureId: Long? = null,
    val hookId: Long? = null,
    val autoSuggested: Boolean = false,
    val purchased: Boolean = false,
    val createdAt: Long,
)
