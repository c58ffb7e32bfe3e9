/*
 * Single-method interface that supplies an ik_2 value through getInfo().
 */
package app.ads.core;

public abstract interface InfoProvider
{
  public abstract com.google.android.gms.internal.ads.ik_2 getInfo();
}
