// Stand-in for the media player's Renderer as obfuscated in the Mobile Ads SDK: a message target of one track type.
package com.google.android.gms.internal.ads;

public interface jx extends hx {
    int zza();
}
