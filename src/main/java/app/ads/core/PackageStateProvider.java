/*
 * Builds a new PackageSignalSource on each get call from a background executor, the current
 * AudioInfo, a PackageInfo and a BufferConfig.
 */
package app.ads.core;

import android.content.pm.PackageInfo;

import settings.BufferConfig;

public final class PackageStateProvider implements InstanceFactory {
    public final InstanceProvider<TaskExecutor> backgroundExecutorProvider;
    public final InstanceProvider<BufferConfig> bufferConfigProvider;
    public final InstanceProvider<AudioInfo> configSignalsProvider;
    public final InstanceProvider<PackageInfo> packageInfoProvider;

    /**
     * The parameter order (executor, audio info, package info, buffer config) differs from the
     * field declaration order, so match arguments by name when wiring.
     */
    public PackageStateProvider(InstanceProvider<TaskExecutor> backgroundExecutorProvider, InstanceProvider<AudioInfo> configSignalsProvider, InstanceProvider<PackageInfo> packageInfoProvider, InstanceProvider<BufferConfig> bufferConfigProvider) {
        this.backgroundExecutorProvider = backgroundExecutorProvider;
        this.configSignalsProvider = configSignalsProvider;
        this.packageInfoProvider = packageInfoProvider;
        this.bufferConfigProvider = bufferConfigProvider;
    }

    @Override
    public final Object get() {
        // The executor is read from the static AdExecutors.background and passed to
        // InjectChecks.checkNotNull before use.
        TaskExecutor backgroundExecutor = AdExecutors.background;
        InjectChecks.checkNotNull(backgroundExecutor);
        // configSignalsProvider must be an AudioInfoProvider and bufferConfigProvider a
        // BufferConfigFactory, otherwise these casts throw ClassCastException. getAudioInfo also
        // applies InjectChecks.checkNotNull to the module's AudioInfo.
        AudioInfo audioInfo = ((AudioInfoProvider) this.configSignalsProvider).getAudioInfo();
        PackageInfo packageInfo = this.packageInfoProvider.get();
        BufferConfig bufferConfig = ((BufferConfigFactory) this.bufferConfigProvider).get();
        return new PackageSignalSource(backgroundExecutor, audioInfo, packageInfo, bufferConfig);
    }
}
