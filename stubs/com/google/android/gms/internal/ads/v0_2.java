// Stand-in for the media player's Util as obfuscated in the Mobile Ads SDK: the SDK level and value clamping.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class v0_2 {
    public static final int a = Build.VERSION.SDK_INT;

    private v0_2() {}

    public static long zzy(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float zzz(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static boolean zzc(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static String zzv(String format, Object... args) {
        return String.format(java.util.Locale.US, format, args);
    }
}
