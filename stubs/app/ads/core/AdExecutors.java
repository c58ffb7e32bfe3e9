// Stand-in for the Mobile Ads SDK's shared executors; the callback, listener and default ones run a task at once on the calling thread,
// background tasks on a thread pool.
package app.ads.core;

import java.util.concurrent.Executor;

public final class AdExecutors {
    private AdExecutors() {}

    public static final Executor callback = Runnable::run;
    public static final Executor LISTENER = Runnable::run;
    public static final TaskExecutor background = new BackgroundTaskExecutor();
    public static final ObservableExecutor DEFAULT = Runnable::run;
}
