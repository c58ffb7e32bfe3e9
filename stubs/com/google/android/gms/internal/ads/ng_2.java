// Stand-in for the Mobile Ads SDK's obfuscated response provider.
package com.google.android.gms.internal.ads;

public interface ng_2 {
    w7_2 zza();
}
