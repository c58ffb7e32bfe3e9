// Stand-in for Guava's ListenableFuture as the Mobile Ads SDK copy names it for tasks.
package app.ads.core;

public interface TaskFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
