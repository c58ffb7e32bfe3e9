// Stand-in for the Mobile Ads SDK's shared executors; here both run a task at once on the calling thread.
package app.ads.core;

import java.util.concurrent.Executor;

public final class AdExecutors {
    private AdExecutors() {}

    public static final Executor callback = Runnable::run;
    public static final Executor LISTENER = Runnable::run;
}
