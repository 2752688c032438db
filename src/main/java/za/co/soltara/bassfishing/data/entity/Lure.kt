/*
 * Room table row for one lure, holding stock counts and an optional hook id.
 */
package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert; currentHookId is a plain nullable column, since
 * no foreign key is declared.
 */
@Entity(tableName = "lures")
data class Lure(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val brand: String? = null,
    val model: String? = null,
    val displayName: String,
    val colour: String? = null,
    val weightG: Double? = null,
    val action: String,
    val quantityOnHand: Int = 1,
    val lowStockThreshold: Int = 1,
    val acquiredAt: String? = null,
    val costZar: Double? = null,
    val active: Boolean = true,
    val notes: String? = null,
    val photoPath: String? = null,
    val requiresHook: Boolean = false,
    val currentHookId: Long? = null,
)
