package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Environmental readings captured at a location: weather, astronomy and the resulting bite rating.
 *
 * `null` weather or astronomy columns mean the value was not supplied.
 */
@Entity(
    tableName = "conditions_snapshots",
    indices = [Index(value = ["capturedAt", "source"])]
)
/**
 * Leaving id at 0 lets Room assign the key on insert. Because the data class compares id too, an
 * unsaved copy never equals its stored row. The index leads with capturedAt, so queries filtering
 * on source alone cannot use it efficiently.
 */
data class ConditionsSnapshot(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val capturedAt: Long,
    val source: String,
    val lat: Double,
    val lon: Double,

    // ── weather (null = not supplied by source) ──
    val airTempC: Double? = null,
    val barometerKpa: Double? = null,
    /** Barometer trend; "unknown" when not known. */
    val barometerTrend: String = "unknown",
    val barometerDelta6hKpa: Double? = null,
    val windKmh: Double? = null,
    val windDirDeg: Int? = null,
    /** Cloud cover as a percentage. Null = not fetched. */
    val cloudCoverPct: Int? = null,
    /** Precipitation in mm. Null = not fetched. */
    val precipitationMm: Double? = null,

    // ── astronomy ──
    val sunriseAt: Long? = null,
    val sunsetAt: Long? = null,
    val moonPhase: String? = null,
    val moonIlluminationPct: Int? = null,
    val solunarMajorStart: Long? = null,
    val solunarMajorEnd: Long? = null,
    val solunarMinorStart: Long? = null,
    val solunarMinorEnd: Long? = null,
    val biteRating: Int? = null,

    /** Timestamp of the last fetch attempt for this location. Null = never attempted. */
    val fetchAttemptedAt: Long? = null,
)
