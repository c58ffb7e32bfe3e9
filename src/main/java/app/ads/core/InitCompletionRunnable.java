package app.ads.core;

import listeners.InitializationCompleteListener;

public final class InitCompletionRunnable implements Runnable {

    public final InitializationTracker source;
    public final InitializationCompleteListener callback;

    public InitCompletionRunnable(InitializationTracker source, InitializationCompleteListener callback) {
        this.source = source;
        this.callback = callback;
    }

    /**
     * Reads initializationStatus when run, not when constructed, so the listener sees the status
     * at delivery time.
     */
    @Override
    public final void run() {
        InitializationTracker status = source;
        callback.onInitializationComplete(status.initializationStatus);
    }
}
