// Stand-in for the Mobile Ads SDK's obfuscated helper built from a context bundle.
package com.google.android.gms.internal.ads;

import client.ContextBundle;

public class ik_2 {
    public final ContextBundle bundle;

    public ik_2(ContextBundle bundle) {
        this.bundle = bundle;
    }
}
