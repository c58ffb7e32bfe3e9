// Stand-in for the Mobile Ads SDK's mediation adapter failure (obfuscated zzezb).
package com.google.android.gms.internal.ads;

public class zzezb extends Exception {
    public zzezb(Throwable cause) {
        super(cause);
    }
}
