// Stand-in for the media player's C constants as the Mobile Ads SDK copy names them: milliseconds to microseconds,
// keeping the unset marker.
package app.ads.core;

public final class MediaConstants {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private MediaConstants() {}

    public static long toMicros(long timeMs) {
        return (timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE) ? timeMs : timeMs * 1000;
    }

    public static int generateAudioSessionId(android.content.Context context) {
        android.media.AudioManager audioManager =
                (android.media.AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
        return audioManager == null ? -1 : audioManager.generateAudioSessionId();
    }
}
