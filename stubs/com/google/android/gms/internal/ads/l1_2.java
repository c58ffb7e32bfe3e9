// Stand-in for the Mobile Ads SDK's obfuscated ad configuration.
package com.google.android.gms.internal.ads;

public class l1_2 {
}
