/*
 * Passes a tracker's initializationStatus to an OnInitializationCompleteListener when run.
 */
package app.ads.core;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompletionRunnable implements Runnable {

    public final InitializationTracker source;
    public final OnInitializationCompleteListener callback;

    public InitCompletionRunnable(InitializationTracker source, OnInitializationCompleteListener callback) {
        this.source = source;
        this.callback = callback;
    }

    /**
     * The status is read when run executes, not when the runnable is built, so it reflects the
     * tracker at that moment.
     */
    @Override
    public final void run() {
        InitializationTracker status = source;
        callback.onInitializationComplete(status.initializationStatus);
    }
}
