package za.co.soltara.bassfishing.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.ShoppingListItem;

/**
 * Each method taking a Continuation is a Kotlin suspend function; its Object result is either the
 * value or a suspension marker.
 */
public interface ShoppingListItemDao {
    Flow observeAll();

    Flow observePending();

    Object findActiveAutoForLure(long lureId, Continuation cont);

    Object findActiveAutoForHook(long hookId, Continuation cont);

    Object insert(ShoppingListItem item, Continuation cont);

    Object update(ShoppingListItem item, Continuation cont);

    Object deleteById(long id, Continuation cont);
}
