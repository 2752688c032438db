package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.TripBuddy

@Dao
interface TripBuddyDao {
    @Insert
    suspend fun insert(tripBuddy: TripBuddy): Long

    @Update
    suspend fun update(tripBuddy: TripBuddy)

    @Query("UPDATE trip_buddy SET inviteStatus = :status, inviteSentAt = :sentAt WHERE tripId = :tripId AND buddyId = :buddyId")
    suspend fun markInviteSent(tripId: Long, buddyId: Long, status: String, sentAt: Long)

    @Query("UPDATE trip_buddy SET inviteStatus = :status, respondedAt = :respondedAt WHERE tripId = :tripId AND buddyId = :buddyId")
    suspend fun recordResponse(tripId: Long, buddyId: Long, status: String, respondedAt: Long)

    @Query(
        """
        UPDATE trip_buddy
        SET inviteStatus = :status, respondedAt = :respondedAt
        WHERE tripId = :tripId
          AND buddyId IN (SELECT id FROM buddy_profile WHERE handle = :handle)
    """,
    )
    suspend fun recordResponseByHandle(tripId: Long, handle: String, status: String, respondedAt: Long): Int

    @Query("DELETE FROM trip_buddy WHERE tripId = :tripId")
    suspend fun deleteByTrip(tripId: Long)

    @Query("DELETE FROM trip_buddy WHERE tripId = :tripId AND id = :id")
    suspend fun delete(tripId: Long, id: Long)

    @Query("SELECT * FROM trip_buddy WHERE tripId = :tripId")
    suspend fun findByTrip(tripId: Long): List<TripBuddy>

    @Query("SELECT * FROM trip_buddy WHERE tripId = :tripId")
    fun observeByTrip(tripId: Long): Flow<List<TripBuddy>>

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
        WHERE tb.tripId = :tripId
        ORDER BY tb.id ASC
    """,
    )
    fun observeRowsByTrip(tripId: Long): Flow<List<TripBuddyRow>>
}
