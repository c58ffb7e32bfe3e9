// Stand-in for Guava's ListenableFuture as the Mobile Ads SDK copy names it in this package.
package app.ads.core;

public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
