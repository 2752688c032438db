package za.co.soltara.bassfishing.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.FishingLocation;

/**
 * The suspend methods take a Continuation. observeAll does not, and returns a Flow directly.
 */
public abstract interface FishingLocationDao {
  public abstract Object insert(FishingLocation location, Continuation $completion);

  public abstract Object update(FishingLocation location, Continuation $completion);

  public abstract Object deleteById(long id, Continuation $completion);

  public abstract Flow observeAll();

  public abstract Object findAll(Continuation $completion);

  public abstract Object findById(long id,
      Continuation $completion);
}
