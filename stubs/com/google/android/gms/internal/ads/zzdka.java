// Stand-in for the Mobile Ads SDK's adapter initialization failure (obfuscated zzdka).
package com.google.android.gms.internal.ads;

public class zzdka extends Exception {
    public zzdka(Throwable cause) {
        super(cause);
    }
}
