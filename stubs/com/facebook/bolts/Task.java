// Stand-in for the Facebook SDK's bolts Task (the Facebook SDK is not served on Maven Central): f is
// the body of Task.call run on the executor, completing the source from the callable.
package com.facebook.bolts;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public class Task<TResult> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public <T> void f(CancellationToken ct, TaskCompletionSource<T> tcs, Callable<T> callable) {
            if (ct != null && ct.isCancellationRequested()) {
                tcs.trySetCancelled();
                return;
            }
            try {
                tcs.setResult(callable.call());
            } catch (CancellationException e) {
                tcs.setCancelled();
            } catch (Exception e) {
                tcs.setError(e);
            }
        }
    }
}
