// Stand-in for the media player's Log as obfuscated in the Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class u0_2 {
    private u0_2() {}

    public static void zza(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
