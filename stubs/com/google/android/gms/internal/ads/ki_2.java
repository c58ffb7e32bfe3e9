// Stand-in for the Mobile Ads SDK's obfuscated view-signal source: the context its signals are read in.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ki_2 {
    public final Context a;

    public ki_2(Context context) {
        this.a = context;
    }
}
