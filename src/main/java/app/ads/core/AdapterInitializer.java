/*
 * Prepares the adapter held in an AdapterListenerPair. It casts the adapter to ek_2, calls zzs
 * with the flag and then zzw with the Context, and turns a zzezb failure into a zzdka.
 */
package app.ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdka;
import com.google.android.gms.internal.ads.zzezb;

public final class AdapterInitializer
  implements com.google.android.gms.internal.ads.xg_2
{
  public final AdapterListenerPair adapterHolder;
  
  public AdapterInitializer(AdapterListenerPair paramAdapterListenerPair)
  {
    this.adapterHolder = paramAdapterListenerPair;
  }
  
  @Override
  public final void zza(boolean paramBoolean, Context paramContext, InitializationCallback paramCallback)
    throws zzdka
  {
    AdapterListenerPair localAdapterListenerPair = this.adapterHolder;
    try
    {
      ((com.google.android.gms.internal.ads.ek_2)localAdapterListenerPair.adapter).zzs(paramBoolean);
      ((com.google.android.gms.internal.ads.ek_2)localAdapterListenerPair.adapter).zzw(paramContext);
      return;
    }
    catch (zzezb localException)
    {
      // The new zzdka keeps only the cause of the zzezb and drops the zzezb itself.
      throw new zzdka(localException.getCause());
    }
  }
}
