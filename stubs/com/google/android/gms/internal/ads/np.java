// Stand-in for Tink's AesSiv key-manager proto helper as obfuscated in the Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public final class np {
}
