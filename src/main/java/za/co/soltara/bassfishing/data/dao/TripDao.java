package za.co.soltara.bassfishing.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.Trip;

/**
 * Each Continuation-taking method is a Kotlin suspend function seen from Java. Its last argument
 * is the caller's continuation, and its Object result is either the value or a suspension marker.
 */
public interface TripDao {
    Flow observeActive();

    Flow observeCount();

    Flow observeAll();

    Object findAll(Continuation cont);

    Object findExternalByRelayId(String relayTripId, Continuation cont);

    Object findMostRecent(Continuation cont);

    Object findById(long id, Continuation cont);

    Object insert(Trip trip, Continuation cont);

    Object update(Trip trip, Continuation cont);

    Object deleteById(long id, Continuation cont);

    Object deleteExternal(String relayTripId, Continuation cont);

    Object markExternalStarted(String relayTripId, long startedAt, Continuation cont);

    Object markExternalEnded(String relayTripId, long endedAt, Continuation cont);

    Flow observeExternalPlanned();

    Object setRelayTripId(long id, String relayTripId, Continuation cont);

    Object setLiveSharingEnabled(long tripId, boolean enabled, long updatedAt, Continuation cont);

    Object setBgLiveSharingEnabled(long tripId, boolean enabled, long updatedAt, Continuation cont);

    Flow observeTripsWithSummary();
}
