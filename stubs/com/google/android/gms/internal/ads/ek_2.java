// Stand-in for the Mobile Ads SDK's obfuscated mediation adapter wrapper: privacy setting, resume and initialize.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.List;

public interface ek_2 {
    void zzs(boolean immersiveMode) throws zzezb;

    void zzw(Context context) throws zzezb;

    void zzy(Context context, na_2 callback, List configurations) throws zzezb;
}
