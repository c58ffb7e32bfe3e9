/*
 * Singleton factory, shared through BannerSizeProviderHolder, whose get() returns the p3_2.BANNER
 * constant after a non-null check.
 */
package app.ads.core;

public final class BannerSizeProvider
  implements InstanceFactory
{
  public static BannerSizeProvider getInstance()
  {
    return BannerSizeProviderHolder.INSTANCE;
  }
  
  @Override
  public final Object get()
  {
    com.google.android.gms.internal.ads.p3_2 localFormat = com.google.android.gms.internal.ads.p3_2.BANNER;
    Checks.checkNotNull(localFormat);
    return localFormat;
  }
}
