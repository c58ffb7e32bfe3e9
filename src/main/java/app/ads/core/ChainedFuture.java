/*
 * FallbackFuture subclass with two constructors. They differ only in the function type they
 * accept, tm_2 or ValueFunction, and in the variant value stored, 0 or 1.
 */
package app.ads.core;

public final class ChainedFuture<V, X extends Throwable>
  extends FallbackFuture<V, X, com.google.android.gms.internal.ads.tm_2<? super X, ? extends V>, ObservableFuture<? extends V>>
{
  // Records which constructor created this instance
  public final int variant;
  
  public ChainedFuture(ObservableFuture paramFuture, Class paramClass, com.google.android.gms.internal.ads.tm_2 paramFunction)
  {
    super(paramFuture, paramClass, paramFunction);
    this.variant = 0;
  }
  
  public ChainedFuture(ObservableFuture paramFuture, Class paramClass, ValueFunction paramFunction)
  {
    super(paramFuture, paramClass, paramFunction);
    this.variant = 1;
  }
}
