// Stand-in for Guava's ListeningExecutorService role as the Mobile Ads SDK copy names its default executor.
package app.ads.core;

import java.util.concurrent.Executor;

public interface ObservableExecutor extends Executor {
}
