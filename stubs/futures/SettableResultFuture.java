// Stand-in for AndroidAsync's SimpleFuture (com.koushikdutta.async.future.SimpleFuture): completed once, by value or error.
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SettableResultFuture<T> implements ResultFuture<T> {
    private boolean done;
    private boolean cancelled;
    private T result;
    private Exception exception;
    private TransformResultFuture<?, T> next;

    public void cancelCleanup() {
    }

    public boolean setComplete(T value) {
        return complete(null, value);
    }

    public boolean setComplete(Exception e) {
        return complete(e, null);
    }

    private boolean complete(Exception e, T value) {
        TransformResultFuture<?, T> then;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            exception = e;
            result = value;
            then = next;
            notifyAll();
        }
        if (then != null) {
            then.onCompleted(e, value);
        }
        return true;
    }

    @Override
    public <R> ResultFuture<R> then(TransformResultFuture<R, T> transform) {
        boolean now;
        synchronized (this) {
            now = done;
            if (!now) {
                next = transform;
            }
        }
        if (now) {
            transform.onCompleted(exception, result);
        }
        return transform;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = true;
            notifyAll();
        }
        cancelCleanup();
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized T get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return resultOrThrow();
    }

    @Override
    public synchronized T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.currentTimeMillis() + unit.toMillis(timeout);
        while (!done) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new TimeoutException();
            }
            wait(left);
        }
        return resultOrThrow();
    }

    private T resultOrThrow() throws ExecutionException {
        if (cancelled) {
            throw new java.util.concurrent.CancellationException();
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }
}
