/*
 * Each get call submits the shared ConfigSignalLoader.INSTANCE to the injected TaskExecutor and
 * returns the resulting TaskFuture.
 */
package app.ads.core;

public final class ConfigProvider implements SignalSource<ConfigSignal> {
    public final TaskExecutor executor;

    public ConfigProvider(TaskExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final TaskFuture<ConfigSignal> get() {
        return this.executor.submit(ConfigSignalLoader.INSTANCE);
    }
}
