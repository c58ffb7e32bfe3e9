/*
 * Creates futures that are already failed with an IllegalArgumentException carrying the given
 * message.
 */
package app.observers;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;

public final class FutureFailures {
    public static ListenableFuture failedFuture(String str) {
        return Futures.immediateFailedFuture(new IllegalArgumentException(str));
    }
}
