/*
 * Room queries over planned_trip_buddies, the rows that tie a planned trip to invited buddies
 * along with their invite status and send time. Reads come as one-shot lists or as Flows that emit
 * again when the table changes. Writes insert one row, or delete either by row id or every row of
 * a trip.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.PlannedTripBuddy

@Dao
interface PlannedTripBuddyDao {
    @Insert
    suspend fun insert(row: PlannedTripBuddy): Long

    /**
     * Record that an invitation to the planned trip was sent.
     */
    @Query("UPDATE planned_trip_buddies SET inviteStatus = :status, inviteSentAt = :sentAt WHERE plannedTripId = :plannedTripId AND buddyId = :buddyId")
    suspend fun markInviteSent(plannedTripId: Long, buddyId: Long, status: String, sentAt: Long)

    @Query("DELETE FROM planned_trip_buddies WHERE plannedTripId = :plannedTripId")
    suspend fun deleteAllForPlanned(plannedTripId: Long)

    @Query("DELETE FROM planned_trip_buddies WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM planned_trip_buddies WHERE plannedTripId = :plannedTripId")
    suspend fun findByPlannedTrip(plannedTripId: Long): List<PlannedTripBuddy>

    @Query("SELECT * FROM planned_trip_buddies WHERE plannedTripId = :plannedTripId")
    fun observeByPlannedTrip(plannedTripId: Long): Flow<List<PlannedTripBuddy>>

    /**
     * Only rows with a buddyId are counted, so a trip with no such rows is missing from the list
     * rather than reported as zero.
     */
    @Query(
        """
        SELECT plannedTripId, COUNT(*) as count
        FROM planned_trip_buddies
        WHERE buddyId IS NOT NULL
        GROUP BY plannedTripId
    """,
    )
    fun observeInviteCounts(): Flow<List<PlannedTripInviteCount>>

    @Query("SELECT * FROM planned_trip_buddies")
    fun observeAll(): Flow<List<PlannedTripBuddy>>
}
