/*
 * AsyncLoader whose loaded value is a list of ObservableFutures, each producing a T.
 */
package app.ads.core;

import java.util.List;

public abstract interface FutureListProvider<T>
  extends AsyncLoader<List<ObservableFuture<T>>> {}
