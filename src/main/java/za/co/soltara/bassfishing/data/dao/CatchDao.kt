/*
 * Room data-access interface for the catches table. It writes single catches and looks them up by
 * id, trip, species or location. It also runs aggregate queries for statistics. A catch reaches
 * its location only through its trip, so every location query joins trips on tripId. Flow methods
 * re-emit when Room sees the queried tables change, while suspend methods read once. Aggregate
 * rows are filled by matching SQL column aliases to property names, so renaming an alias breaks
 * that mapping.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

import za.co.soltara.bassfishing.data.entity.FishCatch

@Dao
interface CatchDao {
    @Insert
    suspend fun insert(entry: FishCatch): Long

    @Update
    suspend fun update(entry: FishCatch)

    /**
     * Touches only the share columns and updatedAt; the timestamp defaults to the call time in
     * epoch milliseconds, and a caller can pass its own.
     */
    @Query("UPDATE catches SET shareState = :shareState, gpsSharePrecision = :precision, updatedAt = :timestamp WHERE id = :id")
    suspend fun markShared(id: Long, shareState: String, precision: String, timestamp: Long = System.currentTimeMillis())

    @Query("DELETE FROM catches WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM catches WHERE id = :id")
    suspend fun findById(id: Long): FishCatch?

    @Query("SELECT * FROM catches ORDER BY caughtAt ASC")
    suspend fun findAll(): List<FishCatch>

    @Query("SELECT * FROM catches ORDER BY caughtAt DESC")
    fun observeAll(): Flow<List<FishCatch>>

    @Query("SELECT * FROM catches WHERE species = :species ORDER BY caughtAt DESC")
    suspend fun findBySpecies(species: String): List<FishCatch>

    /**
     * The inner join drops catches whose tripId matches no trip, so such catches never appear in
     * this result.
     */
    @Query(
        """
        SELECT c.* FROM catches c
        INNER JOIN trips t ON t.id = c.tripId
        WHERE c.species = :species AND t.locationId = :locationId
        ORDER BY c.caughtAt DESC
    """,
    )
    suspend fun findBySpeciesAndLocation(species: String, locationId: Long): List<FishCatch>

    @Query(
        """
        SELECT c.* FROM catches c
        INNER JOIN trips t ON t.id = c.tripId
        WHERE t.locationId = :locationId
        ORDER BY c.caughtAt DESC
    """,
    )
    suspend fun catchesAtLocation(locationId: Long): List<FishCatch>

    @Query("SELECT * FROM catches ORDER BY caughtAt DESC LIMIT :limit")
    suspend fun recent(limit: Int): List<FishCatch>

    @Query("SELECT COUNT(*) FROM catches")
    fun observeCount(): Flow<Int>

    @Query("SELECT COUNT(*) FROM catches WHERE tripId = :tripId")
    suspend fun countForTrip(tripId: Long): Int

    /**
     * Returns the newest catch of the trip by caughtAt, or null when the trip has none.
     */
    @Query("SELECT * FROM catches WHERE tripId = :tripId ORDER BY caughtAt DESC LIMIT 1")
    suspend fun lastForTrip(tripId: Long): FishCatch?

    @Query(
        """
        SELECT * FROM catches
        WHERE species = :species
          AND lengthCm IS NOT NULL AND lengthCm > 0
          AND weightKg IS NOT NULL AND weightKg > 0
          AND weightEstimated = 0
    """,
    )
    /**
     * Keeps only rows with a positive length, a positive weight and a weight not flagged as
     * estimated; a catch with length 0 or a null weight is skipped.
     */
    suspend fun findMeasuredCatchesForSpecies(species: String): List<FishCatch>

    /**
     * caughtAt is in epoch milliseconds, hence the divide by 1000. The query matches catches whose
     * local month and day equal today's but whose year is earlier, so today's own catches are left
     * out.
     */
    @Query(
        """
        SELECT * FROM catches
        WHERE strftime('%m-%d', caughtAt / 1000, 'unixepoch', 'localtime')
              = strftime('%m-%d', 'now', 'localtime')
          AND CAST(strftime('%Y', caughtAt / 1000, 'unixepoch', 'localtime') AS INTEGER)
              < CAST(strftime('%Y', 'now', 'localtime') AS INTEGER)
        ORDER BY caughtAt DESC
    """,
    )
    suspend fun findOnThisDay(): List<FishCatch>

    @Query(
        """
        SELECT * FROM catches
        WHERE catchLat IS NOT NULL AND catchLon IS NOT NULL
        ORDER BY caughtAt DESC
    """,
    )
    suspend fun catchesWithGps(): List<FishCatch>

    @Query(
        """
        SELECT * FROM catches
        WHERE isPbGlobalLength = 1 OR isPbGlobalWeight = 1
           OR isPbWaterLength = 1 OR isPbWaterWeight = 1
        ORDER BY species, caughtAt DESC
    """,
    )
    suspend fun statsPbs(): List<FishCatch>

    /**
     * Returns the top ten locations by catch count. Catches whose trip or location row is missing
     * are not counted.
     */
    @Query(
        """
        SELECT loc.id AS locationId, loc.name AS name, COUNT(*) AS cnt
        FROM catches c
        INNER JOIN trips t ON t.id = c.tripId
        INNER JOIN locations loc ON loc.id = t.locationId
        GROUP BY loc.id
        ORDER BY cnt DESC
        LIMIT 10
    """,
    )
    suspend fun statsByLocation(): List<StatsLocationRow>

    @Query(
        """
        SELECT species AS species,
               COUNT(*) AS cnt,
               MAX(lengthCm) AS maxLen,
               MAX(weightKg) AS maxWeight
        FROM catches
        GROUP BY species
        ORDER BY cnt DESC
    """,
    )
    suspend fun statsBySpecies(): List<StatsSpeciesRow>

    @Query(
        """
        SELECT l.id AS lureId, l.displayName AS displayName, COUNT(*) AS cnt
        FROM catches c
        INNER JOIN lures l ON l.id = c.lureId
        GROUP BY l.id
        ORDER BY cnt DESC
        LIMIT 10
    """,
    )
    suspend fun statsByLure(): List<StatsLureRow>

    @Query(
        """
        SELECT c.technique AS technique, COUNT(*) AS cnt
        FROM catches c
        WHERE c.technique IS NOT NULL AND c.technique <> ''
        GROUP BY c.technique
        ORDER BY cnt DESC
        LIMIT 10
    """,
    )
    suspend fun statsByTechnique(): List<StatsTechniqueRow>

    /**
     * Month runs 1 to 12 in local time; months with no catches are absent rather than returned as
     * zero.
     */
    @Query(
        """
        SELECT CAST(strftime('%m', caughtAt / 1000, 'unixepoch', 'localtime') AS INTEGER) AS month,
               COUNT(*) AS cnt
        FROM catches
        GROUP BY month
        ORDER BY month
    """,
    )
    suspend fun statsByMonth(): List<StatsMonthRow>

    /**
     * An aggregate without GROUP BY yields one row even on an empty table, giving total 0 and null
     * maxima.
     */
    @Query(
        """
        SELECT COUNT(*) AS total,
               MAX(lengthCm) AS maxLen,
               MAX(weightKg) AS maxWeight
        FROM catches
    """,
    )
    suspend fun statsHeadline(): StatsHeadline?

    @Query("SELECT * FROM catches WHERE tripId = :tripId ORDER BY caughtAt ASC")
    fun observeForTrip(tripId: Long): Flow<List<FishCatch>>

    /**
     * Starts from trips, so a location with trips but no catches still gets a row. Its catchCount
     * is 0 because COUNT(c.id) skips the null side of the left join. lastTripAt is the latest
     * startAt over all its trips.
     */
    @Query(
        """
        SELECT
            t.locationId AS locationId,
            COUNT(c.id) AS catchCount,
            MAX(c.weightKg) AS biggestWeightKg,
            MAX(c.lengthCm) AS biggestLengthCm,
            MAX(t.startAt) AS lastTripAt
        FROM trips t
        LEFT JOIN catches c ON c.tripId = t.id
        GROUP BY t.locationId
    """,
    )
    suspend fun summaryByLocation(): List<LocationCatchSummary>

    @Query("SELECT COUNT(*) FROM catches")
    fun observeOwnerCount(): Flow<Int>

    /**
     * Cost per catch is costZar divided by count, with 1.0 forcing real division. A lure costing
     * 100 with 4 catches ranks at 25, ahead of one costing 60 with 2 catches at 30. HAVING cnt > 0
     * drops unused lures and keeps the divisor nonzero.
     */
    @Query(
        """
        SELECT l.id AS lureId, l.displayName AS displayName,
               l.costZar AS costZar, COUNT(c.id) AS cnt
        FROM lures l
        LEFT JOIN catches c ON c.lureId = l.id
        WHERE l.costZar IS NOT NULL AND l.costZar > 0
        GROUP BY l.id
        HAVING cnt > 0
        ORDER BY (l.costZar * 1.0 / cnt) ASC
    """,
    )
    suspend fun statsLureCost(): List<StatsLureCostRow>

    /**
     * Returns one row per lure and hook pair among lures with requiresHook = 1, sorted by lure
     * name, then most-used hook first.
     */
    @Query(
        """
        SELECT l.id AS lureId, l.displayName AS lureName,
               h.id AS hookId, h.displayName AS hookName,
               h.style AS hookStyle, h.size AS hookSize,
               COUNT(*) AS cnt
        FROM catches c
        INNER JOIN lures l ON l.id = c.lureId
        INNER JOIN hooks h ON h.id = c.hookId
        WHERE l.requiresHook = 1
        GROUP BY l.id, h.id
        ORDER BY l.displayName ASC, cnt DESC
    """,
    )
    suspend fun statsHookByLure(): List<StatsHookByLureRow>
}
