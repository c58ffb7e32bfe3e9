// Stand-in for the Mobile Ads SDK's obfuscated ad format enum (only BANNER is read).
package com.google.android.gms.internal.ads;

public enum p3_2 {
    BANNER
}
