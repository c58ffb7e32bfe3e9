/*
 * Returns the AudioInfo held in an AudioInfoModule after passing it to InjectChecks.checkNotNull.
 * get, getAudioInfo and the static unwrapAudioInfo all read module.audioInfo again on each call.
 */
package app.ads.core;

public final class AudioInfoProvider implements InstanceFactory {
    public final AudioInfoModule module;

    public AudioInfoProvider(AudioInfoModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return unwrapAudioInfo(this.module);
    }

    public final AudioInfo getAudioInfo() {
        AudioInfo audioInfo = this.module.audioInfo;
        InjectChecks.checkNotNull(audioInfo);
        return audioInfo;
    }

    /**
     * Static form for callers that hold only the module; it applies the same check as
     * getAudioInfo.
     */
    public static AudioInfo unwrapAudioInfo(AudioInfoModule module) {
        AudioInfo audioInfo = module.audioInfo;
        InjectChecks.checkNotNull(audioInfo);
        return audioInfo;
    }
}
