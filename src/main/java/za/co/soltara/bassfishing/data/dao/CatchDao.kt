package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

import za.co.soltara.bassfishing.data.entity.FishCatch

@Dao
interface CatchDao {

    /**
     * Returns the new row id.
     */
    @Insert suspend fun insert(fishCatch: FishCatch): Long
    @Update suspend fun update(fishCatch: FishCatch)
    @Query("DELETE FROM fish_catch WHERE id = :id") suspend fun deleteById(id: Long)

    /**
     * Emits again whenever the fish_catch table changes.
     */
    @Query("SELECT * FROM fish_catch ORDER BY caughtAt DESC")
    fun observeAll(): Flow<List<FishCatch>>

    @Query("SELECT COUNT(*) FROM fish_catch")
    fun observeCount(): Flow<Int>

    /** Number of distinct owners that have logged catches. */
    @Query("SELECT COUNT(DISTINCT userId) FROM fish_catch")
    fun observeOwnerCount(): Flow<Int>

    @Query("SELECT * FROM fish_catch ORDER BY caughtAt DESC")
    suspend fun findAll(): List<FishCatch>

    /**
     * Null when no catch has this id.
     */
    @Query("SELECT * FROM fish_catch WHERE id = :id")
    suspend fun findById(id: Long): FishCatch?

    @Query("SELECT * FROM fish_catch ORDER BY caughtAt DESC LIMIT :limit")
    suspend fun recent(limit: Int): List<FishCatch>

    /** Reactive feed of a trip's catches, newest first. */
    @Query("SELECT * FROM fish_catch WHERE tripId = :tripId ORDER BY caughtAt DESC")
    fun observeForTrip(tripId: Long): Flow<List<FishCatch>>

    /** Count of catches already attached to a trip. */
    @Query("SELECT COUNT(*) FROM fish_catch WHERE tripId = :tripId")
    suspend fun countForTrip(tripId: Long): Int

    /** Last catch in a trip ordered by `seq`. */
    @Query("SELECT * FROM fish_catch WHERE tripId = :tripId ORDER BY seq DESC LIMIT 1")
    suspend fun lastForTrip(tripId: Long): FishCatch?

    @Query("SELECT * FROM fish_catch WHERE species = :species ORDER BY caughtAt DESC")
    suspend fun findBySpecies(species: String): List<FishCatch>

    /** Catches of [species] at [locationId] that actually carry a weight,
     *  heaviest first. `weightKg > 0` excludes both nulls and zero
     *  placeholders. */
    @Query(
        "SELECT * FROM fish_catch WHERE species = :species AND locationId = :locationId " +
        "AND weightKg IS NOT NULL AND weightKg > 0 ORDER BY weightKg DESC",
    )
    suspend fun findBySpeciesAndLocation(species: String, locationId: Long): List<FishCatch>

    /** All weighed catches of [species] regardless of spot, newest first —
     *  the same `weightKg > 0` filter as [findBySpeciesAndLocation]. */
    @Query(
        "SELECT * FROM fish_catch WHERE species = :species " +
        "AND weightKg IS NOT NULL AND weightKg > 0 ORDER BY caughtAt DESC",
    )
    suspend fun findMeasuredCatchesForSpecies(species: String): List<FishCatch>

    /** Catches that carry GPS coordinates, projected to a lightweight point
     *  rather than the full entity. */
    @Query("SELECT id, species, weightKg, latitude, longitude, caughtAt FROM fish_catch WHERE latitude IS NOT NULL AND longitude IS NOT NULL ORDER BY caughtAt DESC")
    suspend fun catchesWithGps(): List<CatchGpsPoint>

    /**
     * Catches with a null locationId never match, because comparing with NULL is never true.
     */
    @Query("SELECT * FROM fish_catch WHERE locationId = :locationId ORDER BY caughtAt DESC")
    suspend fun catchesAtLocation(locationId: Long): List<FishCatch>

    /**
     * "On this day" — catches whose local month+day matches today in any
     * prior year, most-recent-first.
     */
    @Query(
        "SELECT * FROM fish_catch " +
        "WHERE strftime('%m-%d', caughtAt / 1000, 'unixepoch', 'localtime') = strftime('%m-%d', 'now', 'localtime') " +
        "AND strftime('%Y', caughtAt / 1000, 'unixepoch', 'localtime') < strftime('%Y', 'now', 'localtime') " +
        "ORDER BY caughtAt DESC",
    )
    /**
     * caughtAt is in milliseconds, so it is divided by 1000 before 'unixepoch'. Both sides use
     * 'localtime'. The strict year test leaves out this year's catches, including today's. A 29
     * February catch only shows up in leap years.
     */
    suspend fun findOnThisDay(): List<FishCatch>

    /** Stamp a catch with a share outcome: share id, share URL and time. */
    @Query("UPDATE fish_catch SET sharedAt = :timestamp, shareId = :shareId, shareUrl = :shareUrl WHERE id = :id")
    suspend fun markShared(id: Long, shareId: String, shareUrl: String, timestamp: Long = System.currentTimeMillis())

    // ────────────────────────────────────────────────────────────────
    // Stats aggregations — GROUP BY queries whose totals the Stats
    // screen renders directly.
    // ────────────────────────────────────────────────────────────────

    /** Catches grouped by species, most-frequent first. */
    @Query(
        "SELECT species AS label, COUNT(*) AS n FROM fish_catch " +
        "GROUP BY species ORDER BY n DESC",
    )
    /**
     * Species with equal counts come back in no fixed order.
     */
    suspend fun statsBySpecies(): List<CatchSpeciesCount>

    /** Catches grouped by location, most-fished first. Catches with no spot
     *  are excluded. */
    @Query(
        "SELECT location AS label, COUNT(*) AS n FROM fish_catch " +
        "WHERE location IS NOT NULL AND location != '' " +
        "GROUP BY location ORDER BY n DESC",
    )
    /**
     * Locations with equal counts come back in no fixed order.
     */
    suspend fun statsByLocation(): List<CatchLocationCount>

    /** Catches grouped by calendar month (`YYYY-MM`, oldest first). */
    @Query(
        "SELECT strftime('%Y-%m', caughtAt / 1000, 'unixepoch') AS label, COUNT(*) AS n " +
        "FROM fish_catch " +
        "GROUP BY label ORDER BY label ASC",
    )
    /**
     * There is no 'localtime' here, so months are UTC months. A catch just after local midnight on
     * the 1st can fall in the previous month's bucket.
     */
    suspend fun statsByMonth(): List<CatchMonthCount>

    /** Catches grouped by the lure used, most-productive first. Catches with
     *  no lure logged are excluded. */
    @Query(
        "SELECT lure AS lure, COUNT(*) AS count FROM fish_catch " +
        "WHERE lure IS NOT NULL AND lure != '' " +
        "GROUP BY lure ORDER BY count DESC",
    )
    suspend fun statsByLure(): List<CatchLureCount>

    /** Catches grouped by trip technique, most-productive first. Catches with
     *  no technique are excluded. */
    @Query(
        "SELECT tripTechnique AS technique, COUNT(*) AS count FROM fish_catch " +
        "WHERE tripTechnique IS NOT NULL " +
        "GROUP BY tripTechnique ORDER BY count DESC",
    )
    /**
     * Only NULL is excluded. An empty technique string forms its own group, unlike the lure query.
     */
    suspend fun statsByTechnique(): List<CatchTechniqueCount>

    /** Headline stats in a single row: total catches, average weight, total
     *  bag weight, best length, biggest fish (ties → newest), distinct
     *  species, top species and favourite non-blank spot (ties →
     *  alphabetically first). */
    @Query(
        "SELECT COUNT(*) AS totalCatches, " +
        "AVG(weightKg) AS avgWeightKg, " +
        "SUM(bagWeightKg) AS totalBagWeightKg, " +
        "MAX(lengthCm) AS personalBestLengthCm, " +
        "(SELECT weightKg FROM fish_catch WHERE weightKg IS NOT NULL ORDER BY weightKg DESC, caughtAt DESC LIMIT 1) AS biggestFishKg, " +
        "COUNT(DISTINCT species) AS uniqueSpecies, " +
        "(SELECT species FROM fish_catch GROUP BY species ORDER BY COUNT(*) DESC, species ASC LIMIT 1) AS topSpecies, " +
        "(SELECT location FROM fish_catch WHERE location IS NOT NULL AND location != '' GROUP BY location ORDER BY COUNT(*) DESC, location ASC LIMIT 1) AS favouriteSpotId " +
        "FROM fish_catch",
    )
    /**
     * On an empty table this still returns one row, with totalCatches 0 and every other field
     * null. AVG skips nulls but counts zero weights. favouriteSpotId holds the location text, not
     * a numeric id.
     */
    suspend fun statsHeadline(): CatchHeadlineStats

    // Per lure × hookSize: catch count, blank count, weighed count, mean
    // weight of the weighed catches and best weight.
    //
    // "Blank" = weightKg IS NULL OR weightKg <= 0. Blank + weighed partition
    // the cell; their sum equals the cell's catches count.
    @Query(
        "SELECT lure, hookSize, " +
        "COUNT(*) AS catches, " +
        "SUM(CASE WHEN weightKg IS NULL OR weightKg <= 0 THEN 1 ELSE 0 END) AS blanks, " +
        "SUM(CASE WHEN weightKg IS NOT NULL AND weightKg > 0 THEN 1 ELSE 0 END) AS weightedCount, " +
        "SUM(CASE WHEN weightKg IS NOT NULL AND weightKg > 0 THEN weightKg ELSE 0 END) / " +
            "NULLIF(SUM(CASE WHEN weightKg IS NOT NULL AND weightKg > 0 THEN 1 ELSE 0 END), 0) AS avgKg, " +
        "MAX(weightKg) AS bestKg " +
        "FROM fish_catch " +
        "WHERE lure IS NOT NULL AND lure != '' " +
        "GROUP BY lure, hookSize " +
        "ORDER BY lure ASC, hookSize ASC",
    )
    /**
     * NULLIF turns a zero divisor into NULL, so a cell with only blanks gets avgKg NULL rather
     * than failing. Example: weights 2.0, 1.0 and null give catches 3, blanks 1, weightedCount 2,
     * avgKg 1.5 and bestKg 2.0. Null hookSize forms its own cell and sorts first.
     */
    suspend fun statsHookByLure(): List<CatchHookLureStat>

    // Personal bests per (lure, hookSize, technique): the heaviest catch's
    // weight, id, location and time.
    //
    // With `HAVING MAX(weightKg)`, SQLite takes the bare columns (`id`,
    // `location`, `caughtAt`) from the row that holds the max weight.
    //
    // Excluded: unweighed rows, rows without a lure and rows without a
    // technique.
    @Query(
        "SELECT lure AS lure, hookSize AS hookSize, fishCatchTechnique AS technique, " +
        "MAX(weightKg) AS weightKg, " +
        "id AS catchId, " +
        "location AS location, " +
        "caughtAt AS caughtAt " +
        "FROM fish_catch " +
        "WHERE lure IS NOT NULL AND lure != '' " +
        "  AND fishCatchTechnique IS NOT NULL " +
        "  AND weightKg IS NOT NULL AND weightKg > 0 " +
        "GROUP BY lure, hookSize, fishCatchTechnique " +
        "HAVING MAX(weightKg)",
    )
    /**
     * The WHERE clause keeps only positive weights, so the HAVING condition is always true and
     * drops no group. When two catches tie on weight, either row's id may be returned. A null
     * hookSize forms its own group.
     */
    suspend fun statsPbs(): List<AnglerLurePb>

    /** Lure cost & return. For every lure × hookSize bucket with logged
     *  catches or bought tackle: total spend (SUM of hook price + lure price)
     *  and total return (SUM of [FishCatch.catchValueZar]), plus catch counts.
     *  UNION ALL of catches ⋈ lure and hook, hook spend and lure spend. */
    @Query(
        "SELECT lure, hookSize, " +
        "SUM(spend) AS totalSpendZar, " +
        "SUM(value) AS totalCatchValueZar, " +
        "COUNT(*) AS catchCount, " +
        "SUM(CASE WHEN value IS NOT NULL THEN 1 ELSE 0 END) AS valuedCatchCount " +
        "FROM ( " +
        // catches ⋈ their lure; hookSize taken from the hook (angler-type
        // hooks only) so catches/value share the buckets that spend lands in
        "SELECT fc.lure AS lure, " +
        "CASE WHEN fc.hookId IS NOT NULL AND hk.hookType = 'angler' THEN hk.hookSize ELSE NULL END AS hookSize, " +
        "NULL AS spend, fc.catchValueZar AS value " +
        "FROM fish_catch fc " +
        "LEFT JOIN lure ON lure.id = fc.lureId " +
        "LEFT JOIN hook ON hook.id = fc.hookId " +
        "WHERE fc.lure IS NOT NULL AND fc.lure != '' " +
        // skip catches on lost lures
        "AND (lure.id IS NULL OR lure.lost = 0) " +
        "UNION ALL " +
        // spend on hooks, keyed by lure + hookSize
        "SELECT l.name, h.hookSize, h.price, NULL " +
        "FROM hook h JOIN lure l ON l.id = h.lureId " +
        "WHERE h.hookType = 'angler' AND h.hookSize IS NOT NULL AND h.hookSize != '' " +
            "AND l.name IS NOT NULL AND l.name != '' " +
        "UNION ALL " +
        // spend on the lures themselves
        "SELECT l.name, NULL, l.price, NULL " +
        "FROM lure l WHERE l.lost = 0 " +
        "AND l.name IS NOT NULL AND l.name != ''" +
        ") GROUP BY lure, hookSize " +
        "HAVING COALESCE(SUM(spend), 0) > 0 OR valuedCatchCount > 0 " +
        "ORDER BY (COALESCE(SUM(spend), 0) + COALESCE(SUM(value), 0)) DESC",
    )
    /**
     * Catches join spend only by text, so a catch's lure must equal lure.name to share a bucket.
     * Lure-price rows carry a NULL hookSize, so they land in the same (lure, NULL) bucket as
     * catches without an angler hook. Example: a lure priced 100 with a 2/0 hook priced 30 yields
     * (lure, NULL) with spend 100 and (lure, 2/0) with spend 30. A bucket with no spend and no
     * valued catch is dropped.
     */
    suspend fun statsLureCost(): List<CatchLureCost>

    /** Per-location catch aggregates: count, biggest weight and length, and
     *  the most recent catch time. */
    @Query(
        "SELECT locationId, COUNT(*) AS catchCount, MAX(weightKg) AS biggestWeightKg, " +
        "MAX(lengthCm) AS biggestLengthCm, MAX(caughtAt) AS lastTripAt " +
        "FROM fish_catch WHERE locationId IS NOT NULL GROUP BY locationId",
    )
    /**
     * lastTripAt is the latest caughtAt at the location. biggestWeightKg is null when none of its
     * catches has a weight.
     */
    suspend fun summaryByLocation(): List<LocationCatchSummary>
}
