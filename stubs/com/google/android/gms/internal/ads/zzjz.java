// Stand-in for the media player's ExoTimeoutException as obfuscated in the Mobile Ads SDK: which operation timed out.
package com.google.android.gms.internal.ads;

public final class zzjz extends RuntimeException {
    public final int timeoutOperation;

    public zzjz(int timeoutOperation) {
        super("Player operation timed out: " + timeoutOperation);
        this.timeoutOperation = timeoutOperation;
    }
}
