// Stand-in for the Mobile Ads SDK's Dagger factory of the buffer configuration.
package app.ads.core;

import settings.BufferConfig;

public final class BufferConfigFactory implements InstanceFactory<BufferConfig> {
    @Override
    public BufferConfig get() {
        return new BufferConfig();
    }
}
