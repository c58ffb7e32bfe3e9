// Stand-in for the Facebook SDK's bolts CancellationToken (the Facebook SDK is not served on Maven
// Central): tells a task whether it was asked to stop; nothing in the app asks.
package com.facebook.bolts;

public class CancellationToken {

    public boolean isCancellationRequested() {
        return false;
    }
}
