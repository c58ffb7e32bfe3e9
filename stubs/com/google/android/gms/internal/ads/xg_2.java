// Stand-in for the Mobile Ads SDK's obfuscated adapter initializer interface.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.ads.core.InitializationCallback;

public interface xg_2 {
    void zza(boolean immersiveMode, Context context, InitializationCallback callback) throws zzdka;
}
