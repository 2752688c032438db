/*
 * Stores planned trips and links each plan to the trip it later became. insert returns the new row
 * id. setConvertedTripId records the resulting trip id and stamps updatedAt.
 * observeAllWithLocation emits the whole plan list with location details joined in, and it is the
 * one non-suspending read.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.PlannedTrip

/**
 * Every method except observeAllWithLocation suspends.
 */
@Dao
interface PlannedTripDao {
    @Insert
    suspend fun insert(plan: PlannedTrip): Long

    @Update
    suspend fun update(plan: PlannedTrip)

    @Query("DELETE FROM planned_trips WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Only convertedTripId and updatedAt change. ts is whatever timestamp the caller passes, and
     * an unknown id updates nothing.
     */
    @Query("UPDATE planned_trips SET convertedTripId = :tripId, updatedAt = :ts WHERE id = :id")
    suspend fun setConvertedTripId(id: Long, tripId: Long, ts: Long)

    @Query("SELECT * FROM planned_trips")
    suspend fun findAll(): List<PlannedTrip>

    /**
     * Null when no plan has that id.
     */
    @Query("SELECT * FROM planned_trips WHERE id = :id")
    suspend fun findById(id: Long): PlannedTrip?

    @Query(
        """
        SELECT
            p.id AS id,
            p.plannedDate AS plannedDate,
            p.endDate AS endDate,
            p.camping AS camping,
            p.locationId AS locationId,
            l.name AS locationName,
            l.centroidLat AS locationLat,
            l.centroidLon AS locationLon,
            p.notes AS notes,
            p.maxTravelKm AS maxTravelKm,
            p.availableHours AS availableHours,
            p.convertedTripId AS convertedTripId
        FROM planned_trips p
        LEFT JOIN locations l ON l.id = p.locationId
        ORDER BY p.plannedDate ASC
    """,
    )
    /**
     * The LEFT JOIN keeps plans whose locationId is null or unmatched, with their location name
     * and coordinates null. Rows come oldest plannedDate first.
     */
    fun observeAllWithLocation(): Flow<List<PlannedTripWithLocation>>
}
