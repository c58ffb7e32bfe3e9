// Stand-in for the Mobile Ads SDK's listener paired with the executor it is called on.
package app.ads.core;

import java.util.concurrent.Executor;

public class ExecutorBound<T> {
    public final T listener;
    public final Executor executor;

    public ExecutorBound(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
