// Stand-in for the executor-factory interface of the library that ExecutorProvider was copied from.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newSingleThreadExecutor(ThreadFactory factory, ExecutorMode mode);

    ExecutorService newThreadPool(int maxThreadCount, ThreadFactory factory, ExecutorMode mode);
}
