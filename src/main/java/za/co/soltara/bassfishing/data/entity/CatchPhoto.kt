package za.co.soltara.bassfishing.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Photo attached to a catch; [isHero] marks the catch's main photo.
 */
@Entity(
    tableName = "catch_photo",
    foreignKeys = [
        ForeignKey(entity = FishCatch::class, parentColumns = ["id"], childColumns = ["catch_id"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index(value = ["catch_id"], name = "index_catch_photo_catch_id")],
)
/**
 * Deleting a FishCatch cascades to its photo rows, so catch_id must point at an existing catch. The
 * catch_id index lets per-catch lookups and cascade deletes avoid scanning the table.
 */
data class CatchPhoto(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "catch_id") val catchId: Long,
    @ColumnInfo(name = "storage_path") val storagePath: String,
    @ColumnInfo(name = "is_hero") val isHero: Boolean = false,
    @ColumnInfo(name = "captured_at") val capturedAt: Long
)
