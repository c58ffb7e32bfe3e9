// Stand-in for Guava's ListenableFuture as the Mobile Ads SDK copy names it for signals.
package app.ads.core;

public interface SignalFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
