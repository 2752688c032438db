package za.co.soltara.bassfishing.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.PlannedTripBuddy;

/**
 * Buddies attached to a planned trip, looked up by the planned trip's id. Each row can also record
 * that an invitation was sent.
 */
public interface PlannedTripBuddyDao {
    public abstract Object insert(PlannedTripBuddy buddy, Continuation continuation);

    public abstract Object findByPlannedTrip(long tripId, Continuation continuation);

    public abstract Flow observeByPlannedTrip(long tripId);

    public abstract Object deleteById(long buddyId, Continuation continuation);

    public abstract Object deleteAllForPlanned(long tripId, Continuation continuation);

    /**
     * Record that an invitation to the planned trip was sent.
     */
    public abstract Object markInviteSent(long buddyId, long contactId, String channel, long sentAt, Continuation continuation);

    public abstract Flow observeInviteCounts();
}
