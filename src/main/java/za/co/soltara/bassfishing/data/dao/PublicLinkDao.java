package za.co.soltara.bassfishing.data.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.PublicLink;

/**
 * Each method taking a Continuation is a suspend function seen from Java. observeActive instead
 * returns a Flow.
 */
public interface PublicLinkDao {

    Flow<List<PublicLink>> observeActive();

    Object findByShortId(String shortId, Continuation<? super PublicLink> cont);

    Object insert(PublicLink link, Continuation<? super Long> cont);

    Object markRevoked(String shortId, long revokedAt, Continuation<? super Unit> cont);
}
