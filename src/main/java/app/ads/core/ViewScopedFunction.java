/*
 * tm_2 function that, whatever argument it receives, collects view signals on each zza call. It
 * passes the owner's a, the stored View and the xj_2 session to ViewSignalCollector.collect, then
 * wraps the result through zm_2.zza as an ObservableFuture.
 */
package app.ads.core;

import android.view.View;

public final class ViewScopedFunction
  implements com.google.android.gms.internal.ads.tm_2
{
  public final com.google.android.gms.internal.ads.ki_2 owner;
  public final View view;
  public final com.google.android.gms.internal.ads.xj_2 session;
  
  public ViewScopedFunction(com.google.android.gms.internal.ads.ki_2 paramOwner, View paramView, com.google.android.gms.internal.ads.xj_2 paramSession)
  {
    this.owner = paramOwner;
    this.view = paramView;
    this.session = paramSession;
  }
  
  @Override
  public final ObservableFuture zza(Object paramObject)
  {
    return com.google.android.gms.internal.ads.zm_2.zza(ViewSignalCollector.collect(this.owner.a, this.view, this.session));
  }
}
