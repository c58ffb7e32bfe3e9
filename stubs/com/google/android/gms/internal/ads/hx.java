// Stand-in for the media player's PlayerMessage.Target as obfuscated in the Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public interface hx {
}
