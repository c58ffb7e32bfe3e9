// Stand-in for the Mobile Ads SDK's obfuscated Tink FIPS check: whether only FIPS algorithms may be used (never here).
package com.google.android.gms.internal.ads;

public final class fs {
    private fs() {}

    public static boolean zzc() {
        return false;
    }
}
