/*
 * Keeps a list of TransferObserver listeners with no duplicates and passes transfer events on to
 * each of them, along with this source and its isNetwork flag. notifyTransferStarted stores its
 * TransferSpec in dataSpec. notifyBytesTransferred and endTransfer then reuse that stored spec,
 * and endTransfer sets it back to null once every listener has been told. notifyTransferEnded
 * passes its own spec and leaves dataSpec as it is.
 */
package app.ads.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractTransferSource
  implements com.google.android.gms.internal.ads.j0_2
{
  public final boolean isNetwork;
  /**
   * Grows by one for each new listener and is the bound of every notify loop, so it must stay
   * equal to listeners.size().
   */
  public int listenerCount;
  public final ArrayList<TransferObserver> listeners;
  public TransferSpec dataSpec;
  
  public AbstractTransferSource(boolean paramBoolean)
  {
    this.isNetwork = paramBoolean;
    this.listeners = new ArrayList(1);
  }
  
  @Override
  public final void zzb(TransferObserver paramObserver)
  {
    Objects.requireNonNull(paramObserver);
    // A null observer throws. An observer the list already contains, judged by equals, is not
    // added again, so it hears each event only once.
    if (!this.listeners.contains(paramObserver))
    {
      this.listeners.add(paramObserver);
      this.listenerCount += 1;
    }
  }
  
  @Override
  public Map zze()
  {
    return Collections.emptyMap();
  }
  
  /**
   * Calls onTransferOpening on each listener with the given spec, not with the stored dataSpec,
   * which stays unchanged.
   */
  public final void notifyTransferEnded(TransferSpec paramSpec)
  {
    int i = 0;
    while (i < this.listenerCount)
    {
      ((TransferObserver)this.listeners.get(i)).onTransferOpening(this, paramSpec, this.isNetwork);
      i += 1;
    }
  }
  
  public final void notifyTransferStarted(TransferSpec paramSpec)
  {
    this.dataSpec = paramSpec;
    int i = 0;
    while (i < this.listenerCount)
    {
      ((TransferObserver)this.listeners.get(i)).onTransferStart(this, paramSpec, this.isNetwork);
      i += 1;
    }
  }
  
  public final void notifyBytesTransferred(int paramInt)
  {
    TransferSpec localSpec = this.dataSpec;
    int i = com.google.android.gms.internal.ads.v0_2.a;
    i = 0;
    while (i < this.listenerCount)
    {
      ((TransferObserver)this.listeners.get(i)).onBytesTransferred(this, localSpec, this.isNetwork, paramInt);
      i += 1;
    }
  }
  
  public final void endTransfer()
  {
    TransferSpec localSpec = this.dataSpec;
    int i = com.google.android.gms.internal.ads.v0_2.a;
    i = 0;
    while (i < this.listenerCount)
    {
      ((TransferObserver)this.listeners.get(i)).onTransferEnd(this, localSpec, this.isNetwork);
      i += 1;
    }
    // This is cleared only after the loop. Until the next notifyTransferStarted, any later
    // notifyBytesTransferred passes a null spec.
    this.dataSpec = null;
  }
}
