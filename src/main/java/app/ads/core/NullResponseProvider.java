/*
 * Shared ng_2 implementation whose zza always returns null, with one reusable INSTANCE.
 */
package app.ads.core;

public final class NullResponseProvider
  implements com.google.android.gms.internal.ads.ng_2
{
  public static final com.google.android.gms.internal.ads.ng_2 INSTANCE = new NullResponseProvider();
  
  @Override
  public final com.google.android.gms.internal.ads.w7_2 zza()
  {
    return null;
  }
}
