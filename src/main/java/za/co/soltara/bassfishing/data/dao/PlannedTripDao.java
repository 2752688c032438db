package za.co.soltara.bassfishing.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.PlannedTrip;

/**
 * Every method except observeAllWithLocation suspends; the trailing Continuation receives the
 * result, so each returns Object.
 */
public interface PlannedTripDao {

    Object findAll(Continuation continuation);

    Object findById(long id, Continuation continuation);

    Object insert(PlannedTrip trip, Continuation continuation);

    Object update(PlannedTrip trip, Continuation continuation);

    Object setConvertedTripId(long id, long tripId, long now, Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Flow observeAllWithLocation();
}
