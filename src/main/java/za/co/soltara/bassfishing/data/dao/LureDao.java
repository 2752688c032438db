package za.co.soltara.bassfishing.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.Lure;

/**
 * Seen from Java, the Flow members emit on data changes and the Object members are suspend calls
 * that take a Continuation.
 */
public interface LureDao {

    Flow observeAll();

    Flow observeActive();

    Object listActive(Continuation continuation);

    Object findAll(Continuation continuation);

    Object findById(long id, Continuation continuation);

    Object insert(Lure lure, Continuation continuation);

    Object update(Lure lure, Continuation continuation);

    Object deleteById(long id, Continuation continuation);
}
