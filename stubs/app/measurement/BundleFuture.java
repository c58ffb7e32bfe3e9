// Stand-in for the measurement SDK's bundle receiver: the service hands a Bundle back, the caller waits for it a while.
package app.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BundleFuture {
    private final CountDownLatch received = new CountDownLatch(1);
    private volatile Bundle bundle;

    public void send(Bundle bundle) {
        this.bundle = bundle;
        received.countDown();
    }

    /** The bundle, or null when none came within timeoutMs. */
    public Bundle get(long timeoutMs) {
        try {
            received.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return bundle;
    }
}
