// Stand-in for the Mobile Ads SDK's shared executors; callbacks and listeners run at once on the calling thread,
// background tasks on a thread pool.
package app.ads.core;

import java.util.concurrent.Executor;

public final class AdExecutors {
    private AdExecutors() {}

    public static final Executor callback = Runnable::run;
    public static final Executor LISTENER = Runnable::run;
    public static final TaskExecutor background = new BackgroundTaskExecutor();
}
