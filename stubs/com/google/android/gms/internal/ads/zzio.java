// Stand-in for the media player's ExoPlaybackException as obfuscated in the Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public final class zzio extends Exception {
    private zzio(Throwable cause) {
        super("Unexpected runtime error", cause);
    }

    public static zzio zzb(RuntimeException cause) {
        return new zzio(cause);
    }
}
