// Stand-in for Tink's AesSivKeyManager as obfuscated in the Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public final class lp {
}
