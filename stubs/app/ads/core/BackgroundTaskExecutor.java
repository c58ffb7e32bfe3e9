// Stand-in for the Mobile Ads SDK's background ListeningExecutorService: tasks run on a small thread pool.
package app.ads.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

final class BackgroundTaskExecutor implements TaskExecutor {
    private final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public <T> TaskFuture<T> submit(Callable<T> task) {
        ListenableTask<T> future = new ListenableTask<>(task);
        pool.execute(future);
        return future;
    }

    private static final class ListenableTask<T> extends FutureTask<T> implements TaskFuture<T> {
        private final java.util.List<Runnable> listeners = new java.util.ArrayList<>();

        ListenableTask(Callable<T> task) {
            super(task);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            synchronized (listeners) {
                if (!isDone()) {
                    listeners.add(() -> executor.execute(listener));
                    return;
                }
            }
            executor.execute(listener);
        }

        @Override
        protected void done() {
            synchronized (listeners) {
                // An executor that throws here stops the remaining listeners, while Guava's
                // futures log a RuntimeException from an executor and run the rest.
                for (Runnable r : listeners) {
                    r.run();
                }
                listeners.clear();
            }
        }
    }
}
