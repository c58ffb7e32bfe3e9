// Stand-in for the Facebook SDK's bolts CancellationToken (the Facebook SDK is not served on Maven
// Central): tells a task whether it was asked to stop.
package com.facebook.bolts;

public class CancellationToken {
    private volatile boolean cancellationRequested;

    public boolean isCancellationRequested() {
        return cancellationRequested;
    }

    public void requestCancellation() {
        cancellationRequested = true;
    }
}
