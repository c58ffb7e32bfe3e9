// Stand-in for the media player's MediaSource as obfuscated in the Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public interface o_2 {
}
