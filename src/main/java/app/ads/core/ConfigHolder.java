/*
 * Holds the single l1_2 config given at construction in a public final field.
 */
package app.ads.core;

public final class ConfigHolder
  implements ConfigAware
{
  public final com.google.android.gms.internal.ads.l1_2 config;
  
  public ConfigHolder(com.google.android.gms.internal.ads.l1_2 paramConfig)
  {
    this.config = paramConfig;
  }
}
