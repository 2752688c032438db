package za.co.soltara.bassfishing.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.SubSpot;

/**
 * Queries for sub-spots inside a fishing location.
 */
public interface SubSpotDao {
    /**
     * Methods taking a Continuation are Kotlin suspend functions, and their result arrives through
     * that continuation.
     */
    Object deleteById(long id, Continuation continuation);

    Object findById(long id, Continuation continuation);

    Object insert(SubSpot subSpot, Continuation continuation);

    /**
     * Sub-spots of a location that are access points, filtered by a text query.
     */
    Flow observeAccessPoints(long locationId, String query);

    Flow observeForLocation(long locationId);

    Object update(SubSpot subSpot, Continuation continuation);
}
