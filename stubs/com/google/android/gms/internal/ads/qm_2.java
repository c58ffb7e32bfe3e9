// Stand-in for the Mobile Ads SDK's obfuscated error reporter (reports a caught throwable).
package com.google.android.gms.internal.ads;

public interface qm_2 {
    void zzi(Throwable t);
}
