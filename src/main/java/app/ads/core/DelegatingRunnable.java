/*
 * Runnable that calls perform() on the stored DeferredTarget every time it runs.
 */
package app.ads.core;

public final class DelegatingRunnable
  implements Runnable
{
  public final DeferredTarget target;
  
  public DelegatingRunnable(DeferredTarget paramTarget)
  {
    this.target = paramTarget;
  }
  
  @Override
  public final void run()
  {
    this.target.perform();
  }
}
