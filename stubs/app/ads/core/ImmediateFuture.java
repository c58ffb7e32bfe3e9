// Stand-in for Guava's immediate futures as the Mobile Ads SDK copy uses them: already done with a value or a failure.
package app.ads.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ImmediateFuture<V> extends SignalFuture<V> implements ListenableFuture<V>, ObservableFuture<V> {
    private final V value;
    private final Throwable failure;

    public ImmediateFuture(V value, Throwable failure) {
        super(null);
        this.value = value;
        this.failure = failure;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Unlike Guava, which catches and logs a RuntimeException thrown by the executor, this
        // stub lets it reach the caller.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() throws ExecutionException {
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}
