/*
 * Defines the Room table row for a kind of hook kept in stock, with its quantity, low-stock
 * threshold, cost and an optional photo path.
 */
package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Quantity and threshold both default to 1, and new hooks start active.
 */
@Entity(tableName = "hooks")
data class Hook(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val brand: String? = null,
    val model: String? = null,
    val displayName: String,
    val style: String,
    val size: String? = null,
    val colour: String? = null,
    val quantityOnHand: Int = 1,
    val lowStockThreshold: Int = 1,
    val acquiredAt: String? = null,
    val costZar: Double? = null,
    val active: Boolean = true,
    val notes: String? = null,
    val photoPath: String? = null,
)
