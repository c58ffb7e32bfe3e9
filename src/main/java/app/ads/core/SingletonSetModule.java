/*
 * Provides a one-element set that pairs the SignalListener from the provider with the
 * AdExecutors.LISTENER executor.
 */
package app.ads.core;

import java.util.Collections;
import java.util.Set;

public final class SingletonSetModule
  implements InstanceFactory
{
  public final InstanceProvider<SignalListener> provider;
  
  public SingletonSetModule(SignalsModule paramModule, InstanceProvider<SignalListener> paramProvider)
  {
    this.provider = paramProvider;
  }
  
  @Override
  public final Object get()
  {
    SignalListener localListener = this.provider.get();
    // Collections.singleton is immutable, so trying to add to the returned set throws
    // UnsupportedOperationException.
    Set localSet = Collections.singleton(new ListenerWithExecutor<>(localListener, AdExecutors.LISTENER));
    Checks.checkNotNull(localSet);
    return localSet;
  }
}
