// Stand-in for the Mobile Ads SDK's obfuscated pipeline stage enum (the stages read here).
package com.google.android.gms.internal.ads;

public enum nk_2 {
    SIGNALS, RENDERER
}
