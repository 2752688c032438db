package za.co.soltara.bassfishing.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.OwnerProfile;

/**
 * No method takes a key. The update methods each change a single field: the crash-report flag,
 * display name or handle.
 */
public interface OwnerProfileDao {

    Flow observe();

    Object find(Continuation continuation);

    Object upsert(OwnerProfile profile, Continuation continuation);

    Object update(OwnerProfile profile, Continuation continuation);

    Object updateCrashReportsEnabled(boolean enabled, Continuation continuation);

    Object updateDisplayName(String displayName, Continuation continuation);

    Object updateHandle(String handle, Continuation continuation);
}
