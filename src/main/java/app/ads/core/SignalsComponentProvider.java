/*
 * Singleton factory that builds a new TaskStages from nk_2.SIGNALS and nk_2.RENDERER on every
 * get() call.
 */
package app.ads.core;

public final class SignalsComponentProvider
  implements InstanceFactory
{
  public static SignalsComponentProvider getInstance()
  {
    return SignalsComponentProviderHolder.INSTANCE;
  }
  
  @Override
  public final Object get()
  {
    return new TaskStages(com.google.android.gms.internal.ads.nk_2.SIGNALS, com.google.android.gms.internal.ads.nk_2.RENDERER);
  }
}
