package za.co.soltara.bassfishing.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.Line;

/**
 * Methods taking a Continuation suspend. The two Flow methods are observed instead of queried
 * once.
 */
public interface LineDao {
    Flow observeAll();

    Flow observeActive();

    Object findById(long id, Continuation cont);

    Object findAll(Continuation cont);

    Object insert(Line line, Continuation cont);

    Object update(Line line, Continuation cont);

    Object deleteById(long id, Continuation cont);
}
