// Stand-in for Guava's AbstractCatchingFuture as the Mobile Ads SDK copy names it: the input's value, or, when it
// fails with the given exception type, the fallback's answer (a ValueFunction's value or a tm_2's future).
package app.ads.core;

import com.google.android.gms.internal.ads.tm_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class FallbackFuture<V, X extends Throwable, F, T extends Future<? extends V>> implements ObservableFuture<V> {
    private final ObservableFuture<? extends V> input;
    private final Class<X> exceptionType;
    private final Object fallback;

    protected FallbackFuture(ObservableFuture<? extends V> input, Class<X> exceptionType, Object fallback) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
    }

    /**
     * Unlike Guava, which runs the fallback once when the input fails, this stub runs it on the
     * caller's thread in every get.
     */
    @Override
    @SuppressWarnings("unchecked")
    public V get() throws InterruptedException, ExecutionException {
        try {
            return input.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (!exceptionType.isInstance(cause)) {
                throw e;
            }
            try {
                if (fallback instanceof ValueFunction) {
                    return ((ValueFunction<Object, V>) fallback).apply(cause);
                }
                return ((tm_2<Object, V>) fallback).zza(cause).get();
            } catch (ExecutionException | InterruptedException inner) {
                throw inner;
            } catch (Exception other) {
                throw new ExecutionException(other);
            }
        }
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        try {
            input.get(timeout, unit);
        } catch (ExecutionException failed) {
            // The fallback decides below.
        }
        return get();
    }

    /**
     * Listeners, like isDone, follow the input alone, ahead of any fallback; Guava waits for the
     * fallback's result.
     */
    @Override
    public void addListener(Runnable listener, Executor executor) {
        input.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return input.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return input.isCancelled();
    }

    @Override
    public boolean isDone() {
        return input.isDone();
    }
}
