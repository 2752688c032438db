package za.co.soltara.bassfishing.data.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.InboxItem;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java and return their
 * result through it; the Flow methods return streams instead.
 */
public interface InboxDao {

    Object insert(InboxItem item, Continuation $completion);

    Object insertAll(List<InboxItem> items, Continuation $completion);

    Flow observeAll();

    Flow observeUnread();

    Flow observeUnreadCount();

    Object findByTrip(String tripId, Continuation $completion);

    Object findByRelayId(String relayId, Continuation $completion);

    Object markRead(long id, Continuation $completion);

    Object markAllRead(Continuation $completion);

    Object markHandled(long id, Continuation $completion);

    Object delete(long id, Continuation $completion);

    Object deleteAll(Continuation $completion);
}
