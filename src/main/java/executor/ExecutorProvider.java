/*
 * Holds a process-wide, replaceable ExecutorFactory, with a default that builds fixed-size thread
 * pools. The default factory ignores the requested mode and creates a pool whose core and maximum
 * sizes are equal, whose idle threads end after 60 seconds, and which is wrapped so callers cannot
 * reconfigure it.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {

    /**
     * Volatile, so a factory assigned on one thread is seen by later factory() calls on any
     * thread.
     */
    public volatile static ExecutorFactory defaultFactory = new DefaultExecutorFactory();

    public static ExecutorFactory factory() {
        return defaultFactory;
    }

    public static class DefaultExecutorFactory implements ExecutorFactory {

        @Override
        public ExecutorService newSingleThreadExecutor(final ThreadFactory factory, final ExecutorMode mode) {
            return newThreadPool(1, factory, mode);
        }

        @Override
        public ExecutorService newThreadPool(
                final int maxThreadCount,
                final ThreadFactory factory,
                final ExecutorMode mode) {
            final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                    maxThreadCount, maxThreadCount, /* corePoolSize = maxPoolSize */
                    60L, TimeUnit.SECONDS, /* keepAliveTime */
                    new LinkedBlockingQueue<Runnable>(),
                    factory);
            // Letting core threads time out means an idle pool keeps no threads; the unbounded
            // queue makes extra tasks wait instead of being rejected.
            executor.allowCoreThreadTimeOut(true);
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
