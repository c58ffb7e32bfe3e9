// Stand-in for Guava's ListeningExecutorService as the Mobile Ads SDK copy names it.
package app.ads.core;

import java.util.concurrent.Callable;

public interface TaskExecutor {
    <T> TaskFuture<T> submit(Callable<T> task);
}
