// Stand-in for the Mobile Ads SDK's loader of the configuration signal (no configuration to read here: an empty one).
package app.ads.core;

import java.util.concurrent.Callable;

public enum ConfigSignalLoader implements Callable<ConfigSignal> {
    INSTANCE;

    @Override
    public ConfigSignal call() {
        return new ConfigSignal();
    }
}
