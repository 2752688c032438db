package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert, and lowStockMetresThreshold defaults to 50.
 */
@Entity(tableName = "lines")
data class Line(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val lineType: String,
    val brand: String? = null,
    val model: String? = null,
    val poundTest: Int,
    val breakingStrengthKg: Double? = null,
    val diameterMm: Double? = null,
    val spoolMetres: Int? = null,
    val metresRemaining: Int? = null,
    val lowStockMetresThreshold: Int = 50,
    val colour: String? = null,
    val spoolDate: String? = null,
    val active: Boolean = true,
    val notes: String? = null,
)
