// Stand-in for the Mobile Ads SDK's obfuscated internal error with an error code.
package com.google.android.gms.internal.ads;

public class zzdxy extends Exception {
    public final int errorCode;

    public zzdxy(int errorCode) {
        super("Internal error " + errorCode);
        this.errorCode = errorCode;
    }
}
