// Stand-in for the media player's DataSource as obfuscated in the Mobile Ads SDK: transfer listeners and response headers.
package com.google.android.gms.internal.ads;

import app.ads.core.TransferObserver;

import java.util.Map;

public interface j0_2 {
    void zzb(TransferObserver observer);

    Map zze();
}
