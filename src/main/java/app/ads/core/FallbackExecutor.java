/*
 * Executor that hands each task to a delegate. If the delegate rejects the task, it reports the
 * RejectedExecutionException through qm_2.zzi instead of throwing.
 */
package app.ads.core;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FallbackExecutor
  implements Executor
{
  public final Executor delegate;
  public final com.google.android.gms.internal.ads.qm_2 errorReporter;
  
  public FallbackExecutor(Executor paramExecutor, com.google.android.gms.internal.ads.qm_2 paramReporter)
  {
    this.delegate = paramExecutor;
    this.errorReporter = paramReporter;
  }
  
  @Override
  public final void execute(Runnable paramRunnable)
  {
    try
    {
      this.delegate.execute(paramRunnable);
      return;
    }
    catch (RejectedExecutionException localRejectedExecutionException)
    {
      // The rejected task is neither run nor retried. The caller returns normally and only the
      // reporter learns of the rejection.
      this.errorReporter.zzi(localRejectedExecutionException);
    }
  }
}
