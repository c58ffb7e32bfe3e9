/*
 * Wraps the Context from the injected provider in a new ContextComponent on each get(). The
 * provider must be an AppContextModule, because it is cast before use.
 */
package app.ads.core;

import android.content.Context;

public final class ContextProvider
  implements InstanceFactory<ContextComponent>
{
  public final InstanceProvider<Context> provider;
  
  public ContextProvider(InstanceProvider<Context> paramProvider)
  {
    this.provider = paramProvider;
  }
  
  @Override
  public final ContextComponent get()
  {
    Context localContext = ((AppContextModule)this.provider).context();
    return new ContextComponent(localContext);
  }
}
