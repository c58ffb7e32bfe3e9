// Stand-in for the Mobile Ads SDK's package-state signal source: its executor, audio state, package info and buffer configuration.
package app.ads.core;

import android.content.pm.PackageInfo;

import settings.BufferConfig;

public final class PackageSignalSource {
    public final TaskExecutor executor;
    public final AudioInfo audioInfo;
    public final PackageInfo packageInfo;
    public final BufferConfig bufferConfig;

    public PackageSignalSource(TaskExecutor executor, AudioInfo audioInfo, PackageInfo packageInfo, BufferConfig bufferConfig) {
        this.executor = executor;
        this.audioInfo = audioInfo;
        this.packageInfo = packageInfo;
        this.bufferConfig = bufferConfig;
    }
}
