/*
 * Room access to the trips table: inserts and whole-row updates, single-column updates, and
 * queries for the active trip, trip lists and per-trip summaries. External trips are addressed by
 * externalTripId, and every external write also requires isExternal = 1, so a local row with the
 * same id is never changed. These writes return the number of rows changed, which is 0 when
 * nothing matched.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.Trip

/**
 * One-shot reads and writes suspend; the Flow methods re-emit on every change.
 */
@Dao
interface TripDao {
    /**
     * Returns the new row id; with Room's default abort strategy, a primary-key clash throws.
     */
    @Insert
    suspend fun insert(trip: Trip): Long

    /**
     * Matches on the primary key; a trip with no stored row changes nothing.
     */
    @Update
    suspend fun update(trip: Trip)

    @Query("UPDATE trips SET remoteStartedAt = :ts, updatedAt = :ts WHERE externalTripId = :externalTripId AND isExternal = 1")
    suspend fun markExternalStarted(externalTripId: String, ts: Long): Int

    /**
     * Once endAt is set, the trip drops out of observeActive and observeExternalPlanned.
     */
    @Query("UPDATE trips SET endAt = :ts, updatedAt = :ts WHERE externalTripId = :externalTripId AND isExternal = 1")
    suspend fun markExternalEnded(externalTripId: String, ts: Long): Int

    @Query("DELETE FROM trips WHERE externalTripId = :externalTripId AND isExternal = 1")
    suspend fun deleteExternal(externalTripId: String): Int

    @Query("UPDATE trips SET isLiveSharingEnabled = :enabled, updatedAt = :ts WHERE id = :id")
    suspend fun setLiveSharingEnabled(id: Long, enabled: Boolean, ts: Long)

    @Query("UPDATE trips SET bgLiveSharingEnabled = :enabled, updatedAt = :ts WHERE id = :id")
    suspend fun setBgLiveSharingEnabled(id: Long, enabled: Boolean, ts: Long)

    /**
     * Write-once: only a null relayTripId is filled, so a second call keeps the first value, and
     * updatedAt is left as is.
     */
    @Query("UPDATE trips SET relayTripId = :relayTripId WHERE id = :id AND relayTripId IS NULL")
    suspend fun setRelayTripId(id: Long, relayTripId: String)

    @Query("DELETE FROM trips WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Active means not ended, either local or already started remotely, and startAt no later than
     * now in epoch ms (strftime seconds × 1000). Now is read each time the query runs, and Room
     * re-runs it only when trips changes, so a future trip appears only after the next write to
     * trips. Several matches give the latest startAt; none gives null.
     */
    @Query("SELECT * FROM trips WHERE endAt IS NULL AND (isExternal = 0 OR remoteStartedAt IS NOT NULL) AND startAt <= (CAST(strftime('%s','now') AS INTEGER) * 1000) ORDER BY startAt DESC LIMIT 1")
    fun observeActive(): Flow<Trip?>

    /**
     * Unlike observeActive, this counts ended trips, unstarted external trips and future trips.
     */
    @Query("SELECT * FROM trips ORDER BY startAt DESC LIMIT 1")
    suspend fun findMostRecent(): Trip?

    @Query("SELECT * FROM trips WHERE id = :id")
    suspend fun findById(id: Long): Trip?

    @Query("SELECT * FROM trips WHERE isExternal = 1 AND externalTripId = :externalTripId LIMIT 1")
    suspend fun findExternalByRelayId(externalTripId: String): Trip?

    @Query("SELECT * FROM trips")
    suspend fun findAll(): List<Trip>

    @Query("SELECT * FROM trips ORDER BY startAt DESC")
    fun observeAll(): Flow<List<Trip>>

    @Query("SELECT COUNT(*) FROM trips")
    fun observeCount(): Flow<Int>

    /**
     * Includes external trips both before and after their remote start.
     */
    @Query("SELECT * FROM trips WHERE isExternal = 1 AND endAt IS NULL ORDER BY startAt ASC")
    fun observeExternalPlanned(): Flow<List<Trip>>

    /**
     * LEFT JOIN keeps trips with no location, and the name falls back from the location to
     * externalWaterDisplay to '(no water)'. With no catches, catchCount is 0 and both MAX columns
     * are NULL.
     */
    @Query(
        """
        SELECT
            t.id AS id,
            t.startAt AS startAt,
            t.endAt AS endAt,
            t.anglingMode AS anglingMode,
            COALESCE(l.name, t.externalWaterDisplay, '(no water)') AS locationName,
            (SELECT COUNT(*) FROM catches WHERE tripId = t.id) AS catchCount,
            (SELECT MAX(lengthCm) FROM catches WHERE tripId = t.id) AS biggestLengthCm,
            (SELECT MAX(weightKg) FROM catches WHERE tripId = t.id) AS biggestWeightKg
        FROM trips t
        LEFT JOIN locations l ON l.id = t.locationId
        ORDER BY t.startAt DESC
    """,
    )
    fun observeTripsWithSummary(): Flow<List<TripWithSummary>>

    /** Invitees of every trip still running (endAt IS NULL), with their buddy's names. */
    @Query(
        """
        SELECT
            tb.id AS id,
            tb.tripId AS tripId,
            tb.buddyId AS buddyId,
            bp.handle AS buddyHandle,
            bp.displayName AS buddyDisplayName,
            bp.localAlias AS buddyLocalAlias,
            tb.freeTextName AS freeTextName,
            tb.inviteStatus AS inviteStatus,
            tb.inviteSentAt AS inviteSentAt,
            tb.respondedAt AS respondedAt
        FROM trip_buddy tb
        LEFT JOIN buddy_profile bp ON bp.id = tb.buddyId
        WHERE tb.tripId IN (SELECT id FROM trips WHERE endAt IS NULL)
        ORDER BY tb.id ASC
    """,
    )
    fun observeParticipantRowsForActiveTrips(): Flow<List<TripBuddyRow>>

    /** Up to five locations, most recently fished first. */
    @Query("SELECT locationId FROM trips WHERE locationId IS NOT NULL GROUP BY locationId ORDER BY MAX(startAt) DESC LIMIT 5")
    suspend fun recentLocationIds(): List<Long>
}
