package za.co.soltara.bassfishing.data.dao;

import kotlin.coroutines.Continuation;

import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot;

/**
 * The suspend methods take a Continuation and return their result as an Object.
 */
public abstract interface ConditionsSnapshotDao {
  public abstract Object insert(ConditionsSnapshot snapshot, Continuation $completion);

  public abstract Object update(ConditionsSnapshot snapshot, Continuation $completion);

  public abstract Object findById(long id,
      Continuation $completion);

  public abstract Object findDeferred(Continuation $completion);
}
