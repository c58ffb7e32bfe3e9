/*
 * Static initializer that runs once, when the class loads. It sets KEY_TYPE_URL to the Tink
 * AES-SIV key type URL, calls fs.zzc twice, then registers a new np through bo.zze and a new lp
 * through bo.zzc with true.
 */
package app.ads.core;

import java.security.GeneralSecurityException;

public final class AesSivRegistration
{
  public static final String KEY_TYPE_URL;
  
  static
  {
    new com.google.android.gms.internal.ads.lp();
    KEY_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesSivKey";
    com.google.android.gms.internal.ads.fs.zzc();
    com.google.android.gms.internal.ads.fs.zzc();
    try
    {
      com.google.android.gms.internal.ads.bo.zze(new com.google.android.gms.internal.ads.np());
      com.google.android.gms.internal.ads.bo.zzc(new com.google.android.gms.internal.ads.lp(), true);
    }
    catch (GeneralSecurityException localGeneralSecurityException)
    {
      // Class loading fails with this error, and any later use of the class then throws
      // NoClassDefFoundError.
      throw new ExceptionInInitializerError(localGeneralSecurityException);
    }
  }
}
