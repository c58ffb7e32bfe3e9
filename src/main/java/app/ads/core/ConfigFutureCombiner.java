/*
 * Callable that waits on three ObservableFutures and casts their results to ConfigSource,
 * JSONObject and ConfigExtras to build one CombinedConfig.
 */
package app.ads.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class ConfigFutureCombiner
  implements Callable
{
  public final ObservableFuture firstFuture;
  public final ObservableFuture secondFuture;
  public final ObservableFuture thirdFuture;
  
  public ConfigFutureCombiner(ObservableFuture paramFuture1, ObservableFuture paramFuture2, ObservableFuture paramFuture3)
  {
    this.firstFuture = paramFuture1;
    this.secondFuture = paramFuture2;
    this.thirdFuture = paramFuture3;
  }
  
  @Override
  public final Object call()
    throws InterruptedException, ExecutionException
  {
    Future localFuture1 = this.firstFuture;
    Future localFuture2 = this.secondFuture;
    Future localFuture3 = this.thirdFuture;
    // The get() calls block in argument order, first to third. A failed future throws
    // ExecutionException and the later futures are not read. An interrupt during a wait throws
    // InterruptedException.
    return new CombinedConfig((ConfigSource)localFuture1.get(), (JSONObject)localFuture2.get(), (ConfigExtras)localFuture3.get());
  }
}
