package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Photo attached to a catch; [isHero] marks the catch's main photo.
 */
@Entity(
    tableName = "catch_photos",
    foreignKeys = [
        ForeignKey(entity = FishCatch::class, parentColumns = ["id"], childColumns = ["catchId"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("catchId"), Index("catchId", "isHero")],
)
/**
 * Deleting a FishCatch cascades to its photo rows, so catchId must point at an existing catch. The
 * catchId index lets per-catch lookups and cascade deletes avoid scanning the table.
 */
data class CatchPhoto(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val catchId: Long,
    val storagePath: String,
    val isHero: Boolean = false,
    val capturedAt: Long
)
